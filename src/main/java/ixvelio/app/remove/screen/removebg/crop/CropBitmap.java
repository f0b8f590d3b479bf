/*
 * Wraps a crop rectangle as an EditorParams value. Equality and hash depend on the rect alone, so
 * two instances with equal coordinates compare equal.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.graphics.Rect;

import error.EditorParams;

import kotlin.jvm.internal.Intrinsics;

public final class CropBitmap implements EditorParams {

    public final Rect rect;

    public CropBitmap(Rect rect) {
        this.rect = rect;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropBitmap)) {
            return false;
        }
        CropBitmap that = (CropBitmap) obj;
        if (!Intrinsics.areEqual(this.rect, that.rect)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Rect rect = this.rect;
        // A null rect hashes to 0. This matches equals, where Intrinsics.areEqual treats two nulls
        // as equal.
        return rect == null ? 0 : rect.hashCode();
    }

    @Override
    public final String toString() {
        return "CropBitmap(rect=" + this.rect + ")";
    }
}
