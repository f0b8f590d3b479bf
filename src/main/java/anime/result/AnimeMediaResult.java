/*
 * Immutable value for one generated result: the image path, an optional gallery Uri for that
 * image, an output id, and three places the video may live (remote URL, gallery path, internal
 * storage path). The constructor rejects null for every field except the Uri. equals, hashCode and
 * toString cover all six fields, so two results with the same values compare equal.
 * ResultNavigationListener depends on this when it finds the current result in the list with
 * indexOf. copyWith builds a modified copy, with a bitmask choosing which fields to keep.
 */
package anime.result;

import android.net.Uri;


import kotlin.jvm.internal.Intrinsics;


public final class AnimeMediaResult {
    public final String animeImagePath;
    /**
     * The only nullable field; equals and hashCode treat null as an ordinary value.
     */
    public final Uri animeImageGalleryUri;
    public final String outputImageId;
    public final String videoGalleryPath;
    public final String videoInternalStoragePath;
    public final String videoUrl;

    public AnimeMediaResult(String animeImagePath, Uri uri, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath) {
        Intrinsics.checkNotNullParameter(animeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(outputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(videoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        this.animeImagePath = animeImagePath;
        this.animeImageGalleryUri = uri;
        this.outputImageId = outputImageId;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
    }

    /**
     * A set bit in i keeps the old field: 1 image path, 2 Uri, 4 output id, 8 video URL, 16
     * gallery path, 32 internal path. For the Uri and the three video fields, a clear bit takes
     * the matching argument instead. For example, mask 55 (32+16+4+2+1) keeps everything except
     * the video URL, which becomes str.
     */
    public static AnimeMediaResult copyWith(AnimeMediaResult animeMediaResult, Uri uri, String str, String str2, String str3, int i) {
        String animeImagePath = (i & 1) != 0 ? animeMediaResult.animeImagePath : null;
        if ((i & 2) != 0) {
            uri = animeMediaResult.animeImageGalleryUri;
        }
        Uri uri2 = uri;
        String outputImageId = (i & 4) != 0 ? animeMediaResult.outputImageId : null;
        if ((i & 8) != 0) {
            str = animeMediaResult.videoUrl;
        }
        String videoUrl = str;
        if ((i & 16) != 0) {
            str2 = animeMediaResult.videoGalleryPath;
        }
        String videoGalleryPath = str2;
        if ((i & 32) != 0) {
            str3 = animeMediaResult.videoInternalStoragePath;
        }
        String videoInternalStoragePath = str3;
        animeMediaResult.getClass();
        // Any null that reaches these checks throws before a copy is built; the Uri is not
        // checked.
        Intrinsics.checkNotNullParameter(animeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(outputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(videoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        return new AnimeMediaResult(animeImagePath, uri2, outputImageId, videoUrl, videoGalleryPath, videoInternalStoragePath);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeMediaResult)) {
            return false;
        }
        AnimeMediaResult animeMediaResult = (AnimeMediaResult) obj;
        return Intrinsics.areEqual(this.animeImagePath, animeMediaResult.animeImagePath) && Intrinsics.areEqual(this.animeImageGalleryUri, animeMediaResult.animeImageGalleryUri) && Intrinsics.areEqual(this.outputImageId, animeMediaResult.outputImageId) && Intrinsics.areEqual(this.videoUrl, animeMediaResult.videoUrl) && Intrinsics.areEqual(this.videoGalleryPath, animeMediaResult.videoGalleryPath) && Intrinsics.areEqual(this.videoInternalStoragePath, animeMediaResult.videoInternalStoragePath);
    }

    public final int hashCode() {
        // Standard fold with multiplier 31, where an absent Uri contributes 0. The internal
        // storage path is added last, without a further multiply.
        int hashCode = this.animeImagePath.hashCode() * 31;
        Uri uri = this.animeImageGalleryUri;
        return this.videoInternalStoragePath.hashCode() + (((((hashCode + (uri == null ? 0 : uri.hashCode())) * 31 + java.util.Objects.hashCode(this.outputImageId)) * 31 + java.util.Objects.hashCode(this.videoUrl)) * 31 + java.util.Objects.hashCode(this.videoGalleryPath)) * 31);
    }

    public final String toString() {
        // Lists every field in declaration order, including the local paths and the URL.
        StringBuilder sb = new StringBuilder("AnimeMediaResult(animeImagePath=");
        sb.append(this.animeImagePath);
        sb.append(", animeImageGalleryUri=");
        sb.append(this.animeImageGalleryUri);
        sb.append(", outputImageId=");
        sb.append(this.outputImageId);
        sb.append(", videoUrl=");
        sb.append(this.videoUrl);
        sb.append(", videoGalleryPath=");
        sb.append(this.videoGalleryPath);
        sb.append(", videoInternalStoragePath=");
        return sb.append(this.videoInternalStoragePath).append(")").toString();
    }
}
