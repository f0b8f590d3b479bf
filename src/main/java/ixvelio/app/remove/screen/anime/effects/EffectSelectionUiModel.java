/*
 * Immutable snapshot of the anime effect selection screen: the category list, the chosen category
 * and effect, and seven flags for pickers, loading, render type, photo state, premium prompt and
 * guideline. All fields are final, so changes come from copy, which builds a new instance and uses
 * a bitmask to decide which fields keep their current value. The new instance is then published
 * through a state flow. equals and hashCode cover all nine fields, so two snapshots with the same
 * content count as equal.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.data.AnimeEffect;

import kotlin.jvm.internal.Intrinsics;

public final class EffectSelectionUiModel {

    /**
     * Stored as given, not copied; copy reuses this same list reference whenever bit 1 of its mask
     * is set.
     */
    public final List<Category> categories;

    /**
     * May be null, as in the initial state; equals, hashCode and toString all accept null here.
     */
    public final Category selectedCategory;

    /**
     * Null until an effect is chosen; equals and hashCode treat null as an ordinary value.
     */
    public final AnimeEffect selectedEffect;

    public final boolean showImagePicker;

    public final boolean isLoading;

    /**
     * No copy argument feeds this flag: a copy keeps it only when bit 32 is set and otherwise
     * resets it to false.
     */
    public final boolean showRenderType;

    public final boolean isPhotoPicked;

    public final boolean showPremium;

    public final boolean showGuideline;

    public EffectSelectionUiModel(List categories, Category selectedCategory, AnimeEffect selectedEffect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline) {
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        this.selectedEffect = selectedEffect;
        this.showImagePicker = showImagePicker;
        this.isLoading = isLoading;
        this.showRenderType = showRenderType;
        this.isPhotoPicked = isPhotoPicked;
        this.showPremium = showPremium;
        this.showGuideline = showGuideline;
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static EffectSelectionUiModel copy(EffectSelectionUiModel effectSelectionUiModel, ArrayList categories, Category selectedCategory, AnimeEffect selectedEffect, boolean showImagePicker, boolean isLoading, boolean isPhotoPicked, boolean showPremium, boolean showGuideline, int mask) {
        // Bit values follow field order: 1 categories, 2 selectedCategory, 4 selectedEffect, 8
        // showImagePicker, 16 isLoading, 32 showRenderType, 64 isPhotoPicked, 128 showPremium, 256
        // showGuideline. For example, mask 509 leaves only bit 2 clear, so just selectedCategory
        // takes the passed value.
        List list;
        if ((mask & 1) != 0) {
            list = effectSelectionUiModel.categories;
        } else {
            list = categories;
        }
        Category newCategory = (mask & 2) != 0 ? effectSelectionUiModel.selectedCategory : selectedCategory;
        AnimeEffect newEffect = (mask & 4) != 0 ? effectSelectionUiModel.selectedEffect : selectedEffect;
        boolean newShowImagePicker = (mask & 8) != 0 ? effectSelectionUiModel.showImagePicker : showImagePicker;
        boolean newIsLoading = (mask & 16) != 0 ? effectSelectionUiModel.isLoading : isLoading;
        // Example: selectEffect passes mask 467, which has bit 32 clear, so every copy it makes
        // sets showRenderType to false.
        boolean newShowRenderType = (mask & 32) != 0 ? effectSelectionUiModel.showRenderType : false;
        boolean newIsPhotoPicked = (mask & 64) != 0 ? effectSelectionUiModel.isPhotoPicked : isPhotoPicked;
        boolean newShowPremium = (mask & 128) != 0 ? effectSelectionUiModel.showPremium : showPremium;
        boolean newShowGuideline = (mask & 256) != 0 ? effectSelectionUiModel.showGuideline : showGuideline;
        effectSelectionUiModel.getClass();
        // The check runs on the chosen list, so a null categories argument is accepted whenever
        // bit 1 keeps the current list.
        Intrinsics.checkNotNullParameter(list, "categories");
        return new EffectSelectionUiModel(list, newCategory, newEffect, newShowImagePicker, newIsLoading, newShowRenderType, newIsPhotoPicked, newShowPremium, newShowGuideline);
    }

    /**
     * Reference fields use null-tolerant equality and flags compare by value; the first difference
     * returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectSelectionUiModel)) {
            return false;
        }
        EffectSelectionUiModel effectSelectionUiModel = (EffectSelectionUiModel) obj;
        List list = effectSelectionUiModel.categories;
        if (!Intrinsics.areEqual(this.categories, list)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedCategory, effectSelectionUiModel.selectedCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedEffect, effectSelectionUiModel.selectedEffect)) {
            return false;
        }
        if (this.showImagePicker != effectSelectionUiModel.showImagePicker) {
            return false;
        }
        if (this.isLoading != effectSelectionUiModel.isLoading) {
            return false;
        }
        if (this.showRenderType != effectSelectionUiModel.showRenderType) {
            return false;
        }
        if (this.isPhotoPicked != effectSelectionUiModel.isPhotoPicked) {
            return false;
        }
        if (this.showPremium != effectSelectionUiModel.showPremium) {
            return false;
        }
        if (this.showGuideline != effectSelectionUiModel.showGuideline) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the fields in declaration order, with a null category or
        // effect contributing 0. This matches equals, so equal snapshots hash alike.
        int hashCode = this.categories.hashCode() * 31;
        Category category = this.selectedCategory;
        int categoryHash = (hashCode + (category == null ? 0 : category.hashCode())) * 31;
        AnimeEffect animeEffect = this.selectedEffect;
        int effectHash = (categoryHash + (animeEffect != null ? animeEffect.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.showGuideline) + (((((((((effectHash + Boolean.hashCode(this.showImagePicker)) * 31 + Boolean.hashCode(this.isLoading)) * 31) + Boolean.hashCode(this.showRenderType)) * 31) + Boolean.hashCode(this.isPhotoPicked)) * 31) + Boolean.hashCode(this.showPremium)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EffectSelectionUiModel(categories=");
        sb.append(this.categories);
        sb.append(", selectedCategory=");
        sb.append(this.selectedCategory);
        sb.append(", selectedEffect=");
        sb.append(this.selectedEffect);
        sb.append(", showImagePicker=");
        sb.append(this.showImagePicker);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", showRenderType=");
        sb.append(this.showRenderType);
        sb.append(", isPhotoPicked=");
        sb.append(this.isPhotoPicked);
        sb.append(", showPremium=");
        sb.append(this.showPremium);
        sb.append(", showGuideline=");
        return sb.append(this.showGuideline).append(")").toString();
    }
}
