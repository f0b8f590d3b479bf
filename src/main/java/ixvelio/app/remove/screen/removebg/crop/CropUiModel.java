/*
 * Immutable state of the crop screen. CropViewModel holds it in a MutableStateFlow and replaces it
 * through copy. CropUiStateCoroutine reads each emitted value to fill the ratio list and to show
 * or hide the loading dialog. Once both cropped bitmaps are present, the same coroutine saves the
 * result and leaves the screen. Because equals compares every field, a StateFlow holding this type
 * treats a new instance with equal fields as no change.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

import error.BackgroundSelection;

import kotlin.jvm.internal.Intrinsics;

public final class CropUiModel {

    /**
     * Never null, which the constructor checks. CropViewModel starts it as an empty list, then
     * fills it with the ratio choices.
     */
    public final List ratios;

    /**
     * CropUiStateCoroutine saves and closes only when this and croppedMaskBitmap are both
     * non-null.
     */
    public final Bitmap croppedBitmap;

    public final Bitmap croppedMaskBitmap;

    /**
     * Passed unchanged to ImageSaver.saveBitmap with the two paths.
     */
    public final Rect cropRect;

    /**
     * A null path is replaced by an empty string before saving.
     */
    public final String croppedBitmapPath;

    public final String croppedMaskBitmapPath;

    /**
     * Non-null means the loading dialog shows its messageResId. Null makes the observer dismiss
     * the dialog.
     */
    public final BackgroundSelection progressLoading;

    public CropUiModel(List ratios, Bitmap bitmap, Bitmap bitmap2, Rect rect, String str, String str2, BackgroundSelection backgroundSelection) {
        Intrinsics.checkNotNullParameter(ratios, "ratios");
        this.ratios = ratios;
        this.croppedBitmap = bitmap;
        this.croppedMaskBitmap = bitmap2;
        this.cropRect = rect;
        this.croppedBitmapPath = str;
        this.croppedMaskBitmapPath = str2;
        this.progressLoading = backgroundSelection;
    }

    /**
     * Each mask bit marks a field to keep from the source: 1 ratios, 2 croppedBitmap, 4
     * croppedMaskBitmap, 8 cropRect, 16 croppedBitmapPath, 32 croppedMaskBitmapPath, 64
     * progressLoading. A clear bit takes the passed argument instead. For example, CropViewModel
     * passes 126 = 2+4+8+16+32+64, which keeps everything except ratios and takes the new list.
     */
    public static CropUiModel copy(CropUiModel cropUiModel, List list, Bitmap bitmap, Bitmap bitmap2, Rect rect, String str, String str2, BackgroundSelection backgroundSelection, int mask) {
        if ((mask & 1) != 0) {
            list = cropUiModel.ratios;
        }
        List ratios = list;
        if ((mask & 2) != 0) {
            bitmap = cropUiModel.croppedBitmap;
        }
        Bitmap croppedBitmap = bitmap;
        if ((mask & 4) != 0) {
            bitmap2 = cropUiModel.croppedMaskBitmap;
        }
        Bitmap croppedMaskBitmap = bitmap2;
        if ((mask & 8) != 0) {
            rect = cropUiModel.cropRect;
        }
        Rect cropRect = rect;
        if ((mask & 16) != 0) {
            str = cropUiModel.croppedBitmapPath;
        }
        String croppedBitmapPath = str;
        if ((mask & 32) != 0) {
            str2 = cropUiModel.croppedMaskBitmapPath;
        }
        String croppedMaskBitmapPath = str2;
        if ((mask & 64) != 0) {
            backgroundSelection = cropUiModel.progressLoading;
        }
        BackgroundSelection progressLoading = backgroundSelection;
        // Dereferences the source, so a null source fails even when the mask is 0 and no field is
        // read from it.
        cropUiModel.getClass();
        // A clear bit 1 with a null list fails here, before construction.
        Intrinsics.checkNotNullParameter(ratios, "ratios");
        return new CropUiModel(ratios, croppedBitmap, croppedMaskBitmap, cropRect, croppedBitmapPath, croppedMaskBitmapPath, progressLoading);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropUiModel)) {
            return false;
        }
        CropUiModel cropUiModel = (CropUiModel) obj;
        if (!Intrinsics.areEqual(this.ratios, cropUiModel.ratios)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedBitmap, cropUiModel.croppedBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedMaskBitmap, cropUiModel.croppedMaskBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropRect, cropUiModel.cropRect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedBitmapPath, cropUiModel.croppedBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedMaskBitmapPath, cropUiModel.croppedMaskBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, cropUiModel.progressLoading)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31. A null field adds 0, which
        // keeps the result consistent with equals.
        int iHashCode = this.ratios.hashCode() * 31;
        Bitmap bitmap = this.croppedBitmap;
        int iHashCode2 = (iHashCode + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Bitmap bitmap2 = this.croppedMaskBitmap;
        int iHashCode3 = (iHashCode2 + (bitmap2 == null ? 0 : bitmap2.hashCode())) * 31;
        Rect rect = this.cropRect;
        int iHashCode4 = (iHashCode3 + (rect == null ? 0 : rect.hashCode())) * 31;
        String str = this.croppedBitmapPath;
        int iHashCode5 = (iHashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.croppedMaskBitmapPath;
        int iHashCode6 = (iHashCode5 + (str2 == null ? 0 : str2.hashCode())) * 31;
        BackgroundSelection backgroundSelection = this.progressLoading;
        return iHashCode6 + (backgroundSelection != null ? backgroundSelection.hashCode() : 0);
    }

    public final String toString() {
        return "CropUiModel(ratios=" + this.ratios + ", croppedBitmap=" + this.croppedBitmap + ", croppedMaskBitmap=" + this.croppedMaskBitmap + ", cropRect=" + this.cropRect + ", croppedBitmapPath=" + this.croppedBitmapPath + ", croppedMaskBitmapPath=" + this.croppedMaskBitmapPath + ", progressLoading=" + this.progressLoading + ")";
    }
}
