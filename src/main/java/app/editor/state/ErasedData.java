/*
 * Value object that pairs an erase response with the selected object ids and the bitmap being
 * edited. equals, hashCode and toString each use all three fields.
 */
package app.editor.state;

import android.graphics.Bitmap;

import helpers.HashUtil;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.network.model.EraseObjectResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ErasedData {
    public final Bitmap editingBitmap;
    public final EraseObjectResponse response;
    public final List selectedObjectIds;

    /**
     * Only response is null-checked. The id list and the bitmap may be null, and the ArrayList is
     * stored by reference as a List.
     */
    public ErasedData(EraseObjectResponse response, ArrayList selectedObjectIds, Bitmap editingBitmap) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        this.selectedObjectIds = selectedObjectIds;
        this.editingBitmap = editingBitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErasedData)) {
            return false;
        }
        ErasedData erasedData = (ErasedData) obj;
        // Fields are compared in declaration order; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.response, erasedData.response)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedObjectIds, erasedData.selectedObjectIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editingBitmap, erasedData.editingBitmap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The response hash is multiplied by 31 before the list is combined, and a null bitmap
        // adds 0.
        int combine = HashUtil.combineHash(this.selectedObjectIds, this.response.hashCode() * 31, 31);
        Bitmap bitmap = this.editingBitmap;
        return combine + (bitmap == null ? 0 : bitmap.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ErasedData(response=");
        builder.append(this.response);
        builder.append(", selectedObjectIds=");
        builder.append(this.selectedObjectIds);
        builder.append(", editingBitmap=");
        builder.append(this.editingBitmap);
        builder.append(')');
        return builder.toString();
    }
}
