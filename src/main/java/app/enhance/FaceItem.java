/*
 * One face entry: an integer id, its bitmap and whether it can be selected. Equality compares all
 * three, with the bitmap compared through Bitmap.equals via Intrinsics.areEqual, and the hash
 * combines all three.
 */
package app.enhance;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class FaceItem {
    public final Bitmap bitmap;
    public final int id;
    public final boolean selectable;

    public FaceItem(int i, Bitmap bitmap, boolean z) {
        // A null bitmap throws here at construction, so hashCode can call bitmap.hashCode without
        // a null check.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.id = i;
        this.bitmap = bitmap;
        this.selectable = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FaceItem) {
            FaceItem faceItem = (FaceItem) obj;
            if (this.id != faceItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bitmap, faceItem.bitmap)) {
                return false;
            }
            if (this.selectable != faceItem.selectable) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is (id*31 + bitmap)*31 + selectable, where Boolean.hashCode gives 1231 for true
        // and 1237 for false.
        return Boolean.hashCode(this.selectable) + ((this.bitmap.hashCode() + (Integer.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Face(id=").append(this.id).append(", bitmap=").append(this.bitmap).append(", selectable=").append(this.selectable).append(")").toString();
    }
}
