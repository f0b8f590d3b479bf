/*
 * Immutable result of an enhancement: the original and enhanced image file paths, an extra zoom
 * amount and a raw face response list. Equality compares all four fields and allows nulls through
 * Intrinsics.areEqual. hashCode requires a non-null original path and a non-null face list.
 */
package app.enhance;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EnhanceResponse {
    public final int additionalZoom;
    public final String enhancedImageFilePath;
    public final List faceResponse;
    public final String originalImageFilePath;

    /**
     * Parameters come in the order original path, zoom, enhanced path, list. Swapping the two
     * String arguments still compiles.
     */
    public EnhanceResponse(String str, int i, String str2, List list) {
        this.originalImageFilePath = str;
        this.enhancedImageFilePath = str2;
        this.additionalZoom = i;
        this.faceResponse = list;
    }

    /**
     * Fields are checked in the order original path, enhanced path, zoom, faces, and the first
     * mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EnhanceResponse) {
            EnhanceResponse enhanceResponse = (EnhanceResponse) obj;
            if (!Intrinsics.areEqual(this.originalImageFilePath, enhanceResponse.originalImageFilePath)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.enhancedImageFilePath, enhanceResponse.enhancedImageFilePath)) {
                return false;
            }
            if (this.additionalZoom != enhanceResponse.additionalZoom) {
                return false;
            }
            if (!Intrinsics.areEqual(this.faceResponse, enhanceResponse.faceResponse)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The hash is ((orig*31 + enh)*31 + zoom)*31 + faces. Example: hashes orig 1, enh null, zoom 2
     * and faces 3 give ((31 + 0)*31 + 2)*31 + 3 = 29856.
     */
    @Override
    public final int hashCode() {
        // Reads originalImageFilePath and faceResponse directly, so both must be non-null.
        // A null enhancedImageFilePath counts as 0.
        return this.faceResponse.hashCode() + (((this.originalImageFilePath.hashCode() * 31 + (this.enhancedImageFilePath == null ? 0 : this.enhancedImageFilePath.hashCode())) * 31 + Integer.hashCode(this.additionalZoom)) * 31);
    }

    @Override
    public final String toString() {
        return "EnhanceResponse(originalImageFilePath=" + this.originalImageFilePath + ", enhancedImageFilePath=" + this.enhancedImageFilePath + ", additionalZoom=" + this.additionalZoom + ", faceResponse=" + this.faceResponse + ")";
    }
}
