/*
 * Successful outcome of a layer operation, holding the layer id and the uri of the result, which
 * may be null; equality and hashing cover both fields.
 */
package app.editor.callbacks;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends LayerResult {
    public final int layerId;
    public final Uri uri;

    /**
     * The parameter order is uri first and then layerId, the reverse of the field order, which
     * matters when building one.
     */
    public SuccessResult(Uri uri, int layerId) {
        this.layerId = layerId;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        if (this.layerId != successResult.layerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, successResult.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.layerId) * 31;
        Uri uri = this.uri;
        // A null uri counts as 0; for example, layer id 5 with a null uri gives 5 * 31 + 0 = 155.
        return hashCode + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public final String toString() {
        int layerId = this.layerId;
        Uri uri = this.uri;
        return "Success(layerId=" + layerId + ", uri=" + uri + ")";
    }
}
