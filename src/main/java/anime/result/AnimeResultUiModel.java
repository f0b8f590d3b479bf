/*
 * Immutable snapshot of the anime result screen, published by the view model through its
 * resultState flow and read by observers. It holds the list of generated results and the one
 * shown, the original image and its id, a loading marker, message and tooltip flags, error state,
 * the selected tab, a retry delay and the remaining save count. copyWith builds updated snapshots
 * under a bitmask, which lets writers swap the model with compareAndSet. getVideoPath chooses the
 * source the player should use. Because equality covers every field, a copy that changes nothing
 * compares equal to the current value in the flow.
 */
package anime.result;

import java.util.ArrayList;
import java.util.List;

import error.BackgroundSelection;



import kotlin.jvm.internal.Intrinsics;

public final class AnimeResultUiModel {
    public final Integer availableSaveCount;
    /**
     * Null when no result is selected. getVideoPath then returns an empty string, and the image
     * binder loads an empty path.
     */
    public final AnimeMediaResult currentResult;
    public final boolean hasError;
    public final String imageId;
    public final boolean isEffectNotExists;
    public final String originalImagePath;
    /**
     * Non-null while work is in progress; the image binder keeps the image visible in that state.
     */
    public final BackgroundSelection progressLoading;
    /**
     * Ordered list that the navigation listener steps through by index, locating currentResult in
     * it by equals.
     */
    public final List results;
    public final Long retryAfter;
    public final boolean showImageSavedMessage;
    public final boolean showRefreshTooltip;
    public final boolean showVideoSavedMessage;
    public final AnimeResultTab animeResultTab;

    public AnimeResultUiModel(List<AnimeMediaResult> results, AnimeMediaResult animeMediaResult, String originalImagePath, String imageId, BackgroundSelection backgroundSelection, boolean z, boolean z2, AnimeResultTab animeResultTab, boolean z3, boolean z4, boolean z5, Long l, Integer num) {
        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(animeResultTab, "animeResultTab");
        this.results = results;
        this.currentResult = animeMediaResult;
        this.originalImagePath = originalImagePath;
        this.imageId = imageId;
        this.progressLoading = backgroundSelection;
        this.showImageSavedMessage = z;
        this.showVideoSavedMessage = z2;
        this.animeResultTab = animeResultTab;
        this.showRefreshTooltip = z3;
        this.hasError = z4;
        this.isEffectNotExists = z5;
        this.retryAfter = l;
        this.availableSaveCount = num;
    }

    /**
     * A set bit in i keeps the old field and a clear bit takes the matching argument: 1 results, 2
     * currentResult, 4 originalImagePath, 8 imageId, 16 progressLoading, 32 image-saved flag, 64
     * video-saved flag, 128 tab, 256 tooltip, 512 hasError, 1024 isEffectNotExists, 2048
     * retryAfter, 4096 availableSaveCount. For example, 4095 sets bits 1 through 2048 and so
     * replaces only availableSaveCount. 8189 is 8191 minus 2 and replaces only currentResult.
     */
    public static AnimeResultUiModel copyWith(AnimeResultUiModel animeResultUiModel, ArrayList list, AnimeMediaResult animeMediaResult, String str, String str2, BackgroundSelection backgroundSelection, boolean z, boolean z2, AnimeResultTab animeResultTab, boolean z3, boolean z4, boolean z5, Long l, Integer num, int i) {
        List results = (i & 1) != 0 ? animeResultUiModel.results : list;
        AnimeMediaResult animeMediaResult2 = (i & 2) != 0 ? animeResultUiModel.currentResult : animeMediaResult;
        String originalImagePath = (i & 4) != 0 ? animeResultUiModel.originalImagePath : str;
        String imageId = (i & 8) != 0 ? animeResultUiModel.imageId : str2;
        BackgroundSelection backgroundSelection2 = (i & 16) != 0 ? animeResultUiModel.progressLoading : backgroundSelection;
        boolean z6 = (i & 32) != 0 ? animeResultUiModel.showImageSavedMessage : z;
        boolean z7 = (i & 64) != 0 ? animeResultUiModel.showVideoSavedMessage : z2;
        AnimeResultTab animeResultTab2 = (i & 128) != 0 ? animeResultUiModel.animeResultTab : animeResultTab;
        boolean z8 = (i & 256) != 0 ? animeResultUiModel.showRefreshTooltip : z3;
        boolean z9 = (i & 512) != 0 ? animeResultUiModel.hasError : z4;
        boolean z10 = (i & 1024) != 0 ? animeResultUiModel.isEffectNotExists : z5;
        Long l2 = (i & 2048) != 0 ? animeResultUiModel.retryAfter : l;
        Integer num2 = (i & 4096) != 0 ? animeResultUiModel.availableSaveCount : num;
        animeResultUiModel.getClass();
        // A null list, path, id or tab, whether kept or passed in, throws here before any copy is
        // built.
        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(animeResultTab2, "animeResultTab");
        return new AnimeResultUiModel(results, animeMediaResult2, originalImagePath, imageId, backgroundSelection2, z6, z7, animeResultTab2, z8, z9, z10, l2, num2);
    }

    // Prefers the gallery path, then the internal storage path, then the remote URL
    public final String getVideoPath() {
        AnimeMediaResult animeMediaResult = this.currentResult;
        String str = null;
        if (animeMediaResult != null) {
            String galleryPath = animeMediaResult.videoGalleryPath;
            // An empty string counts as absent, so an empty gallery path falls through to the
            // internal path.
            if (!(galleryPath.length() > 0)) {
                galleryPath = null;
            }
            if (galleryPath == null) {
                String internalPath = animeMediaResult.videoInternalStoragePath;
                if (internalPath.length() > 0) {
                    str = internalPath;
                }
                // The remote URL is returned as it is, even when empty. With gallery "" and
                // internal "a.mp4", the result is "a.mp4" whatever the URL holds.
                if (str == null) {
                    str = animeMediaResult.videoUrl;
                }
            } else {
                str = galleryPath;
            }
        }
        // With no current result this returns an empty string, and callers test length() == 0 to
        // mean there is no video.
        return str == null ? "" : str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeResultUiModel)) {
            return false;
        }
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) obj;
        // Compares all thirteen fields, with the tab compared by reference.
        return Intrinsics.areEqual(this.results, animeResultUiModel.results) && Intrinsics.areEqual(this.currentResult, animeResultUiModel.currentResult) && Intrinsics.areEqual(this.originalImagePath, animeResultUiModel.originalImagePath) && Intrinsics.areEqual(this.imageId, animeResultUiModel.imageId) && Intrinsics.areEqual(this.progressLoading, animeResultUiModel.progressLoading) && this.showImageSavedMessage == animeResultUiModel.showImageSavedMessage && this.showVideoSavedMessage == animeResultUiModel.showVideoSavedMessage && this.animeResultTab == animeResultUiModel.animeResultTab && this.showRefreshTooltip == animeResultUiModel.showRefreshTooltip && this.hasError == animeResultUiModel.hasError && this.isEffectNotExists == animeResultUiModel.isEffectNotExists && Intrinsics.areEqual(this.retryAfter, animeResultUiModel.retryAfter) && Intrinsics.areEqual(this.availableSaveCount, animeResultUiModel.availableSaveCount);
    }

    public final int hashCode() {
        // Folds every field with multiplier 31 and uses 0 for each null nullable field, so equal
        // models hash equally.
        int hashCode = this.results.hashCode() * 31;
        AnimeMediaResult animeMediaResult = this.currentResult;
        int combine = ((((hashCode + (animeMediaResult == null ? 0 : animeMediaResult.hashCode())) * 31 + this.originalImagePath.hashCode()) * 31 + this.imageId.hashCode()) * 31);
        BackgroundSelection backgroundSelection = this.progressLoading;
        int hashCode2 = (this.animeResultTab.hashCode() + (((combine + (backgroundSelection == null ? 0 : backgroundSelection.hashCode())) * 31 + Boolean.hashCode(this.showImageSavedMessage)) * 31 + Boolean.hashCode(this.showVideoSavedMessage)) * 31) * 31;
        int combineBoolean = (hashCode2 + Boolean.hashCode(this.showRefreshTooltip)) * 31;
        int combineBoolean2 = (combineBoolean + Boolean.hashCode(this.hasError)) * 31;
        int combineBoolean3 = (combineBoolean2 + Boolean.hashCode(this.isEffectNotExists)) * 31;
        Long l = this.retryAfter;
        int hashCode3 = (combineBoolean3 + (l == null ? 0 : l.hashCode())) * 31;
        Integer num = this.availableSaveCount;
        return hashCode3 + (num != null ? num.hashCode() : 0);
    }

    public final String toString() {
        return "AnimeResultUiModel(results=" + this.results + ", currentResult=" + this.currentResult + ", originalImagePath=" + this.originalImagePath + ", imageId=" + this.imageId + ", progressLoading=" + this.progressLoading + ", showImageSavedMessage=" + this.showImageSavedMessage + ", showVideoSavedMessage=" + this.showVideoSavedMessage + ", animeResultTab=" + this.animeResultTab + ", showRefreshTooltip=" + this.showRefreshTooltip + ", hasError=" + this.hasError + ", isEffectNotExists=" + this.isEffectNotExists + ", retryAfter=" + this.retryAfter + ", availableSaveCount=" + this.availableSaveCount + ")";
    }
}
