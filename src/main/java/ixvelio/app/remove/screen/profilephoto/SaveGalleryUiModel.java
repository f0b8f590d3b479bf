/*
 * Immutable state for the profile photo screen's save and export results: an exported Uri, a
 * gallery save result, the photo settings used and the action type. A bit-mask constructor and
 * copy fill chosen fields with defaults, and the export and save coroutines publish new instances
 * into the view model's uiState.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.net.Uri;

import ixvelio.app.remove.data.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGalleryUiModel {
    public final Uri exportedUri;
    public final ProfilePhotoInfo photoInfo;
    public final SaveImageResult saveImageResult;
    public final PhotoAction type;

    public SaveGalleryUiModel(final Uri exportedUri, final SaveImageResult saveImageResult, final ProfilePhotoInfo photoInfo, final PhotoAction type) {
        super();
        // type is the only field that must be non-null; the other three accept null.
        Intrinsics.checkNotNullParameter((Object)type, "type");
        this.exportedUri = exportedUri;
        this.saveImageResult = saveImageResult;
        this.photoInfo = photoInfo;
        this.type = type;
    }

    /**
     * Bits of n pick defaults: 0x2 nulls saveImageResult, 0x4 nulls photoInfo and 0x8 sets type to
     * NONE, while exportedUri is always null. With n = 1, as the save coroutine passes, every
     * given value is kept.
     */
    public SaveGalleryUiModel(final SaveImageResult saveImageResult, final ProfilePhotoInfo profilePhotoInfo, final PhotoAction photoAction, final int n) {
        this(null, (n & 0x2) != 0x0 ? null : saveImageResult, (n & 0x4) != 0x0 ? null : profilePhotoInfo, (n & 0x8) != 0x0 ? PhotoAction.NONE : photoAction);
    }

    /**
     * In n, bit 0x1 keeps the old exportedUri instead of the argument, and 0x8 keeps the old type.
     * saveImageResult and photoInfo have no argument: they are copied when 0x2 and 0x4 are set and
     * become null otherwise. For example, n = 14 keeps every field except exportedUri, which takes
     * the new value.
     */
    public static SaveGalleryUiModel copy(final SaveGalleryUiModel saveGalleryUiModel, Uri exportedUri, PhotoAction none, int n) {
        if ((n & 0x1) != 0x0) {
            exportedUri = saveGalleryUiModel.exportedUri;
        }
        ProfilePhotoInfo photoInfo = null;
        final SaveImageResult saveImageResult2 = (n & 0x2) != 0x0 ? saveGalleryUiModel.saveImageResult : null;
        if ((n & 0x4) != 0x0) {
            photoInfo = saveGalleryUiModel.photoInfo;
        }
        if ((n & 0x8) != 0x0) {
            none = saveGalleryUiModel.type;
        }
        saveGalleryUiModel.getClass();
        // A null type passes only when bit 0x8 has replaced it with the old model's non-null type.
        Intrinsics.checkNotNullParameter((Object)none, "type");
        return new SaveGalleryUiModel(exportedUri, saveImageResult2, photoInfo, none);
    }

    @Override
    public boolean equals(final Object other) {
        Label_0077: {
            if (this != other) {
                if (!(other instanceof SaveGalleryUiModel)) {
                    return false;
                }
                final SaveGalleryUiModel saveGalleryUiModel = (SaveGalleryUiModel)other;
                if (Intrinsics.areEqual((Object)this.exportedUri, (Object)saveGalleryUiModel.exportedUri) && Intrinsics.areEqual((Object)this.saveImageResult, (Object)saveGalleryUiModel.saveImageResult) && Intrinsics.areEqual((Object)this.photoInfo, (Object)saveGalleryUiModel.photoInfo) && this.type == saveGalleryUiModel.type) {
                    break Label_0077;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        final Uri exportedUri = this.exportedUri;
        int hashCode2;
        if (exportedUri == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = exportedUri.hashCode();
        }
        final SaveImageResult saveImageResult = this.saveImageResult;
        int hashCode3;
        if (saveImageResult == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = saveImageResult.hashCode();
        }
        final ProfilePhotoInfo photoInfo = this.photoInfo;
        if (photoInfo != null) {
            hashCode = photoInfo.hashCode();
        }
        // Null fields count as 0, and type is non-null by construction.
        return ((hashCode2 * 31 + hashCode3) * 31 + hashCode) * 31 + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "SaveGalleryUiModel(exportedUri=" + this.exportedUri + ", saveImageResult=" + this.saveImageResult + ", photoInfo=" + this.photoInfo + ", type=" + this.type + ')';
    }
}
