/*
 * Holds two ClothItem selections, a background and a cloth item, plus two layer transform infos,
 * one for the profile layer and one for the cloth layer, in final fields. Equality, hashing and
 * the string form all use these four fields in the same order.
 */
package app.norvitra;

import ixvelio.app.remove.norvitra.data.ClothItem;
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo;

import kotlin.jvm.internal.Intrinsics;

public final class NorviTraEditorState {
    public final ClothItem background;
    public final ClothItem clothItem;
    public final NorviTraLayerTransformInfo clothTransformInfo;
    public final NorviTraLayerTransformInfo profileTransformInfo;

    /**
     * The argument order maps onto differently named fields: the first ClothItem becomes
     * background, the second becomes clothItem, the first transform info becomes
     * profileTransformInfo and the second becomes clothTransformInfo.
     */
    public NorviTraEditorState(ClothItem clothItem, ClothItem clothItem2, NorviTraLayerTransformInfo norviTraLayerTransformInfo, NorviTraLayerTransformInfo norviTraLayerTransformInfo2) {
        this.background = clothItem;
        this.clothItem = clothItem2;
        this.profileTransformInfo = norviTraLayerTransformInfo;
        this.clothTransformInfo = norviTraLayerTransformInfo2;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NorviTraEditorState)) {
            return false;
        }
        NorviTraEditorState passportEditorState = (NorviTraEditorState)object;
        if (!Intrinsics.areEqual(this.background, passportEditorState.background)) return false;
        if (!Intrinsics.areEqual(this.clothItem, passportEditorState.clothItem)) return false;
        if (!Intrinsics.areEqual(this.profileTransformInfo, passportEditorState.profileTransformInfo)) return false;
        if (!Intrinsics.areEqual(this.clothTransformInfo, passportEditorState.clothTransformInfo)) return false;
        return true;
    }

    public final int hashCode() {
        ClothItem clothItem = this.background;
        int n = 0;
        int n2 = clothItem == null ? 0 : clothItem.hashCode();
        ClothItem clothItem2 = this.clothItem;
        if (clothItem2 != null) {
            n = clothItem2.hashCode();
        }
        // The two ClothItems may be null and then hash as 0, but both transform infos are
        // dereferenced, so they must be non-null here. Example: with both items null, (0*31+0)*31
        // = 0, and the result is profile.hashCode()*31 + cloth.hashCode().
        return this.clothTransformInfo.hashCode() + (this.profileTransformInfo.hashCode() + ((n2 * 31 + n) * 31)) * 31;
    }

    public final String toString() {
        return "NorviTraEditorState(background=" + this.background + ", clothItem=" + this.clothItem + ", profileTransformInfo=" + this.profileTransformInfo + ", clothTransformInfo=" + this.clothTransformInfo + ")";
    }

    /** For the save's analytics. */
    public final ClothItem getBackdrop() {
        // Returns the same object as the background field.
        return this.background;
    }

    /** For the save's analytics. */
    public final ClothItem getCloth() {
        // Returns the same object as the clothItem field.
        return this.clothItem;
    }
}
