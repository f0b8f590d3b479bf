/*
 * Immutable snapshot of the anime enhance result screen: input and output image paths, a loading
 * flag, a zoom factor, whether to show the image-saved message, and a pro flag. Changes are made
 * by building a new instance through copy. equals compares all six fields, so a state flow treats
 * an equal copy as no change.
 */
package enhance.anime.result;


import kotlin.jvm.internal.Intrinsics;



public final class UiState {
    public final boolean isProUser;

    public final String inputPath;

    public final String outputPath;

    public final boolean isLoading;

    public final int zoomFactor;

    public final boolean showImageSavedMessage;
    public UiState(String inputPath, String outputPath, boolean isLoading, int zoomFactor, boolean showImageSavedMessage, boolean isProUser) {

        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.isLoading = isLoading;
        this.zoomFactor = zoomFactor;
        this.showImageSavedMessage = showImageSavedMessage;
        this.isProUser = isProUser;
    }

    // Each set bit of mask keeps the value from uiState instead of the given one.
    public static UiState copy(UiState uiState, String str, String str2, boolean z, int i, boolean z2, boolean z3, int mask) {

        // Bits follow constructor order: 1 inputPath, 2 outputPath, 4 isLoading, 8 zoomFactor,
        // 0x10 showImageSavedMessage and 0x20 isProUser. With mask 0x3F every field is kept and
        // the given values are ignored; with mask 0 every field takes the given value.
        String inputPath = (mask & 1) != 0 ? uiState.inputPath : str;
        String outputPath = (mask & 2) != 0 ? uiState.outputPath : str2;
        boolean isLoading1 = (mask & 4) != 0 ? uiState.isLoading : z;
        int zoomFactor = (mask & 8) != 0 ? uiState.zoomFactor : i;
        boolean showImageSavedMessage = (mask & 0x10) != 0 ? uiState.showImageSavedMessage : z2;
        boolean isProUser = (mask & 0x20) != 0 ? uiState.isProUser : z3;
        uiState.getClass();
        return new UiState(inputPath, outputPath, isLoading1, zoomFactor, showImageSavedMessage, isProUser);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        // Intrinsics.areEqual treats two null paths as equal, so fresh states that have no paths
        // match on these fields.
        if (!Intrinsics.areEqual(this.inputPath, uiState.inputPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outputPath, uiState.outputPath)) {
            return false;
        }
        if (this.isLoading != uiState.isLoading) {
            return false;
        }
        if (this.zoomFactor != uiState.zoomFactor) {
            return false;
        }
        if (this.showImageSavedMessage != uiState.showImageSavedMessage) {
            return false;
        }
        return this.isProUser == uiState.isProUser;
    }

    @Override
    public final int hashCode() {
        String str = this.inputPath;
        // Fields are folded in constructor order with a factor of 31, and a null path counts as 0.
        // Because equals uses the same six fields, equal states always have the same hash.
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + (this.outputPath != null ? this.outputPath.hashCode() : 0)) * 31;
        int combine = (hashCode + Boolean.hashCode(this.isLoading)) * 31;
        int combine2 = (combine + Integer.hashCode(this.zoomFactor)) * 31;
        return Boolean.hashCode(this.isProUser) + ((combine2 + Boolean.hashCode(this.showImageSavedMessage)) * 31);
    }

    @Override
    public final String toString() {
        // Prints the fields in constructor order with isProUser last. The initial state prints as
        // UiState(inputPath=null, outputPath=null, isLoading=false, zoomFactor=2,
        // showImageSavedMessage=false, isProUser=false).
        StringBuilder sb = new StringBuilder("UiState(inputPath=");
        sb.append(this.inputPath);
        sb.append(", outputPath=");
        sb.append(this.outputPath);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", zoomFactor=");
        sb.append(this.zoomFactor);
        sb.append(", showImageSavedMessage=");
        sb.append(this.showImageSavedMessage);
        sb.append(", isProUser=");
        return sb.append(this.isProUser).append(")").toString();
    }
}
