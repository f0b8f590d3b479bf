/*
 * Background tab of photo backgrounds. It holds a name, the list of PhotoBackground entries, and a
 * flag that marks a tab built from the user's own photos. equals, hashCode and toString cover all
 * three fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.List;

import ixvelio.app.remove.data.PhotoBackground;

import kotlin.jvm.internal.Intrinsics;

public final class EditBackgroundItem extends BackgroundItem {
    public final String name;
    public final List backgrounds;
    public final boolean isLocalPhoto;

    public EditBackgroundItem(String str, List backgrounds, boolean z) {
        super();
        // backgrounds must not be null, and a null list fails here with an exception that names
        // the parameter. name is not checked.
        Intrinsics.checkNotNullParameter(backgrounds, "backgrounds");
        this.name = str;
        this.backgrounds = backgrounds;
        this.isLocalPhoto = z;
    }

    @Override 
    public final String name() {
        return this.name;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditBackgroundItem)) {
            return false;
        }
        EditBackgroundItem editBackgroundItem = (EditBackgroundItem) obj;
        // The flag takes part in equality, so a local-photo tab and a tab with the same name and
        // backgrounds but the flag unset are different items.
        return Intrinsics.areEqual(this.name, editBackgroundItem.name) && Intrinsics.areEqual(this.backgrounds, editBackgroundItem.backgrounds) && this.isLocalPhoto == editBackgroundItem.isLocalPhoto;
    }

    @Override 
    public final int hashCode() {
        // name, then backgrounds, then the flag are folded in with a factor of 31. name is
        // dereferenced, so a null name throws here even though the constructor accepts it.
        return Boolean.hashCode(this.isLocalPhoto) + (this.name.hashCode() * 31 + this.backgrounds.hashCode()) * 31;
    }

    @Override 
    public final String toString() {
        StringBuilder builder = new StringBuilder("Photo(name=");
        builder.append(this.name);
        builder.append(", backgrounds=");
        builder.append(this.backgrounds);
        builder.append(", isLocalPhoto=");
        return builder.append(this.isLocalPhoto).append(")").toString();
    }

    public final List<PhotoBackground> getPhotoBackgrounds() {
        return this.backgrounds;
    }

    /** The user's own photos tab, which starts with the photo picker item. */
    public final boolean isUserPhotoBackground() {
        return this.isLocalPhoto;
    }
}
