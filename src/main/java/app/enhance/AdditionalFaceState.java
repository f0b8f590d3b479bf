/*
 * Immutable value holder pairing a model count with a list of FaceItem entries. Equality, hash and
 * text form all use both fields, so two states are equal only when the counts match and the lists
 * are equal element by element.
 */
package app.enhance;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalFaceState {
    public final List<FaceItem> faces;
    public final int modelCount;

    public AdditionalFaceState(int i, List<FaceItem> list) {
        this.modelCount = i;
        this.faces = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AdditionalFaceState) {
            AdditionalFaceState additionalFaceState = (AdditionalFaceState) obj;
            if (this.modelCount != additionalFaceState.modelCount) {
                return false;
            }
            if (!Intrinsics.areEqual(this.faces, additionalFaceState.faces)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which accepts a null list through Intrinsics.areEqual, this reads faces
        // directly, so it needs a non-null list. Example: modelCount 2 with an empty list gives
        // 2*31 + 1 = 63, because an empty List hashes to 1.
        return this.faces.hashCode() + (Integer.hashCode(this.modelCount) * 31);
    }

    @Override
    public final String toString() {
        return "AdditionalFaceState(modelCount=" + this.modelCount + ", faces=" + this.faces + ")";
    }
}
