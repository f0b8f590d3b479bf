/*
 * Holds one immutable snapshot of the restoration screen's state: source and output image ids and
 * paths, loading, error and save results, saved-message flags, three possible video locations, the
 * selected tab and the remaining save count. New snapshots come from copy$default, which takes a
 * bitmask naming the fields to keep from an existing snapshot. equals and hashCode cover all
 * fourteen fields, so two snapshots holding the same values compare equal.
 */
package app.restoration;

import error.BackgroundSelection;

import anime.result.AnimeResultTab;

import ixvelio.app.remove.data.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

public final class RestorationUiModel {
    public final String editBitmapFilePath;
    public final String imageId;
    public final String outputImageId;
    public final String outputFilePath;
    public final BackgroundSelection progressLoading;
    public final boolean hasError;
    public final SaveImageResult saveImageResult;
    public final boolean showImageSavedMessage;
    public final boolean showVideoSavedMessage;
    public final String videoUrl;
    public final String videoGalleryPath;
    public final String videoInternalStoragePath;
    public final AnimeResultTab tab;
    /**
     * Nullable. A null count and a count of 0 compare unequal, but both add 0 to the hash.
     */
    public final Integer availableSaveCount;

    public RestorationUiModel(String editBitmapFilePath, String imageId, String outputImageId, String outputFilePath,
            BackgroundSelection progressLoading, boolean hasError, SaveImageResult saveImageResult,
            boolean showImageSavedMessage, boolean showVideoSavedMessage,
            String videoUrl, String videoGalleryPath, String videoInternalStoragePath,
            AnimeResultTab tab, Integer availableSaveCount) {
        // tab is the only reference field that may not be null. A null tab throws here, and
        // hashCode calls tab.hashCode without a null check.
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.editBitmapFilePath = editBitmapFilePath;
        this.imageId = imageId;
        this.outputImageId = outputImageId;
        this.outputFilePath = outputFilePath;
        this.progressLoading = progressLoading;
        this.hasError = hasError;
        this.saveImageResult = saveImageResult;
        this.showImageSavedMessage = showImageSavedMessage;
        this.showVideoSavedMessage = showVideoSavedMessage;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
        this.tab = tab;
        this.availableSaveCount = availableSaveCount;
    }

    /**
     * Builds a copy in which each set bit keeps one field's existing value and each clear bit
     * takes the matching argument, in field order from 1 for editBitmapFilePath up to 8192 for
     * availableSaveCount. To change only hasError, pass 16351, which is all fourteen bits (16383)
     * minus 32.
     */
    public static RestorationUiModel copy$default(RestorationUiModel model, String imageId,
            String outputImageId, String outputFilePath, BackgroundSelection progressLoading,
            boolean hasError, SaveImageResult saveImageResult,
            boolean showImageSavedMessage, boolean showVideoSavedMessage,
            String videoUrl, String videoGalleryPath, String videoInternalStoragePath,
            AnimeResultTab tab, Integer availableSaveCount, int flags) {
        // editBitmapFilePath has no argument, so clearing bit 1 sets it to null rather than to a
        // new path. Flags of 0 therefore null the edit path and take every other field from the
        // arguments.
        String editPath = (flags & 1) != 0 ? model.editBitmapFilePath : null;
        String image = (flags & 2) != 0 ? model.imageId : imageId;
        String outputImage = (flags & 4) != 0 ? model.outputImageId : outputImageId;
        String outputPath = (flags & 8) != 0 ? model.outputFilePath : outputFilePath;
        BackgroundSelection progress = (flags & 16) != 0 ? model.progressLoading : progressLoading;
        boolean hasErr = (flags & 32) != 0 ? model.hasError : hasError;
        SaveImageResult save = (flags & 64) != 0 ? model.saveImageResult : saveImageResult;
        boolean imgSaved = (flags & 128) != 0 ? model.showImageSavedMessage : showImageSavedMessage;
        boolean vidSaved = (flags & 256) != 0 ? model.showVideoSavedMessage : showVideoSavedMessage;
        String videoUrlNew = (flags & 512) != 0 ? model.videoUrl : videoUrl;
        String videoGalleryNew = (flags & 1024) != 0 ? model.videoGalleryPath : videoGalleryPath;
        String videoInternalNew = (flags & 2048) != 0 ? model.videoInternalStoragePath : videoInternalStoragePath;
        AnimeResultTab tabNew = (flags & 4096) != 0 ? model.tab : tab;
        Integer availNew = (flags & 8192) != 0 ? model.availableSaveCount : availableSaveCount;
        model.getClass();
        // The check runs on the chosen value, so a null tab argument passes only when bit 4096
        // keeps the existing tab.
        Intrinsics.checkNotNullParameter(tabNew, "tab");
        return new RestorationUiModel(editPath, image, outputImage, outputPath, progress, hasErr, save, imgSaved,
                vidSaved, videoUrlNew, videoGalleryNew, videoInternalNew, tabNew, availNew);
    }

    /**
     * Picks the first usable video location: the gallery path if it is non-empty, else the
     * internal storage path if it is non-empty, else videoUrl, else an empty string. For example,
     * an empty gallery path with a stored internal path returns the internal path even when
     * videoUrl is set.
     */
    public final String getVideoSource() {
        if (videoGalleryPath != null && videoGalleryPath.length() > 0) {
            return videoGalleryPath;
        }
        return (videoInternalStoragePath == null || videoInternalStoragePath.length() <= 0)
                ? (videoUrl != null ? videoUrl : "")
                : videoInternalStoragePath;
    }

    /**
     * Compares all fourteen fields, using null-aware equality for strings and objects and
     * comparing tab by reference.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RestorationUiModel)) return false;
        RestorationUiModel other = (RestorationUiModel) o;
        return Intrinsics.areEqual(editBitmapFilePath, other.editBitmapFilePath)
                && Intrinsics.areEqual(imageId, other.imageId)
                && Intrinsics.areEqual(outputImageId, other.outputImageId)
                && Intrinsics.areEqual(outputFilePath, other.outputFilePath)
                && Intrinsics.areEqual(progressLoading, other.progressLoading)
                && hasError == other.hasError
                && Intrinsics.areEqual(saveImageResult, other.saveImageResult)
                && showImageSavedMessage == other.showImageSavedMessage
                && showVideoSavedMessage == other.showVideoSavedMessage
                && Intrinsics.areEqual(videoUrl, other.videoUrl)
                && Intrinsics.areEqual(videoGalleryPath, other.videoGalleryPath)
                && Intrinsics.areEqual(videoInternalStoragePath, other.videoInternalStoragePath)
                && tab == other.tab
                && Intrinsics.areEqual(availableSaveCount, other.availableSaveCount);
    }

    /**
     * Combines the fields with the multiplier 31, with each null field adding 0. The parenthesised
     * lines fold the next multiplication into the current step, which gives the same number as the
     * plain h = h * 31 + field chain in declaration order.
     */
    @Override
    public final int hashCode() {
        int h = editBitmapFilePath == null ? 0 : editBitmapFilePath.hashCode();
        h = h * 31 + (imageId == null ? 0 : imageId.hashCode());
        h = h * 31 + (outputImageId == null ? 0 : outputImageId.hashCode());
        h = h * 31 + (outputFilePath == null ? 0 : outputFilePath.hashCode());
        h = h * 31 + (progressLoading == null ? 0 : progressLoading.hashCode());
        h = (h * 31 + Boolean.hashCode(hasError)) * 31;
        h = h + (saveImageResult == null ? 0 : saveImageResult.hashCode());
        h = (h * 31 + Boolean.hashCode(showImageSavedMessage)) * 31;
        h = (h + Boolean.hashCode(showVideoSavedMessage)) * 31;
        h = h + (videoUrl == null ? 0 : videoUrl.hashCode());
        h = h * 31 + (videoGalleryPath == null ? 0 : videoGalleryPath.hashCode());
        h = h * 31 + (videoInternalStoragePath == null ? 0 : videoInternalStoragePath.hashCode());
        h = h * 31 + tab.hashCode();
        h = h * 31 + (availableSaveCount == null ? 0 : availableSaveCount.hashCode());
        return h;
    }

    /**
     * Lists every field in declaration order, with null fields printed as null.
     */
    @Override
    public final String toString() {
        return "RestorationUiModel(editBitmapFilePath=" + editBitmapFilePath
                + ", imageId=" + imageId
                + ", outputImageId=" + outputImageId
                + ", outputFilePath=" + outputFilePath
                + ", progressLoading=" + progressLoading
                + ", hasError=" + hasError
                + ", saveImageResult=" + saveImageResult
                + ", showImageSavedMessage=" + showImageSavedMessage
                + ", showVideoSavedMessage=" + showVideoSavedMessage
                + ", videoUrl=" + videoUrl
                + ", videoGalleryPath=" + videoGalleryPath
                + ", videoInternalStoragePath=" + videoInternalStoragePath
                + ", tab=" + tab
                + ", availableSaveCount=" + availableSaveCount + ")";
    }
}
