/*
 * Failed outcome of a layer operation, holding the layer id and the error that was thrown, with
 * equality, hashing and text form built from both fields.
 */
package app.editor.callbacks;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends LayerResult {
    public final int layerId;
    public final Throwable throwable;

    public ErrorResult(int layerId, Throwable throwable) {
        this.layerId = layerId;
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        if (this.layerId != errorResult.layerId) {
            return false;
        }
        // Throwable does not override equals, so two distinct exception objects compare unequal
        // unless a subclass defines equality.
        if (!Intrinsics.areEqual(this.throwable, errorResult.throwable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls throwable.hashCode() directly, so it needs a non-null throwable, while equals
        // accepts null through areEqual.
        return this.throwable.hashCode() + (Integer.hashCode(this.layerId) * 31);
    }

    @Override
    public final String toString() {
        int layerId = this.layerId;
        Throwable throwable = this.throwable;
        return "Error(layerId=" + layerId + ", throwable=" + throwable + ")";
    }
}
