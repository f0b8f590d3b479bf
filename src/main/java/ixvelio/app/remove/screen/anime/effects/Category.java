/*
 * Plain value holder pairing a category name with its list of effects; equals compares both fields
 * and toString prints them.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.List;

import ixvelio.app.remove.data.AnimeEffect;

import kotlin.jvm.internal.Intrinsics;

public final class Category {

    public final String categoryName;

    public final List<AnimeEffect> effects;

    public Category(String categoryName, List effects) {
        // Only the effects list is null-checked; categoryName is stored as given.
        Intrinsics.checkNotNullParameter(effects, "effects");
        this.categoryName = categoryName;
        this.effects = effects;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Category)) {
            return false;
        }
        Category category = (Category) other;
        if (!Intrinsics.areEqual(this.categoryName, category.categoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.effects, category.effects)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is categoryName.hashCode() * 31 + effects.hashCode(), so equal categories hash
        // alike.
        return this.effects.hashCode() + (this.categoryName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Category(categoryName=" + this.categoryName + ", effects=" + this.effects + ")";
    }
}
