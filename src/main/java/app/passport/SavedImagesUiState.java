/*
 * Immutable UI state for the saved-images screen. It holds pro status, four variant image Uris, a
 * print-template Uri, a flag for showing the saved message, and text fields for ratio, dpi,
 * extension and size. copy$default changes only showSavedMessage and copies every other field.
 * equals, hashCode and toString cover all eleven fields.
 */
package app.passport;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SavedImagesUiState {
    public final String dpi;
    public final String extension;
    public final boolean isProUser;
    public final String ratio;
    public final Uri savedImagePrintTemplate;
    public final Uri savedImageVariant1;
    public final Uri savedImageVariant2;
    public final Uri savedImageVariant3;
    public final Uri savedImageVariant4;
    public final String size;
    public final boolean showSavedMessage;

    /**
     * No argument is checked, so every Uri and String field may be null.
     */
    public SavedImagesUiState(boolean isProUser, Uri savedImageVariant1, Uri savedImageVariant2, Uri savedImageVariant3, Uri savedImageVariant4, Uri savedImagePrintTemplate, boolean showSavedMessage, String ratio, String dpi, String extension, String size) {
        this.isProUser = isProUser;
        this.savedImageVariant1 = savedImageVariant1;
        this.savedImageVariant2 = savedImageVariant2;
        this.savedImageVariant3 = savedImageVariant3;
        this.savedImageVariant4 = savedImageVariant4;
        this.savedImagePrintTemplate = savedImagePrintTemplate;
        this.showSavedMessage = showSavedMessage;
        this.ratio = ratio;
        this.dpi = dpi;
        this.extension = extension;
        this.size = size;
    }

    /**
     * Only showSavedMessage comes from the caller. Example: copy$default(state, false) returns a
     * state equal to the old one except that showSavedMessage is false.
     */
    public static SavedImagesUiState copy$default(SavedImagesUiState savedImagesUiState, boolean showSavedMessage) {
        boolean isProUser = savedImagesUiState.isProUser;
        Uri variant1 = savedImagesUiState.savedImageVariant1;
        Uri variant2 = savedImagesUiState.savedImageVariant2;
        Uri variant3 = savedImagesUiState.savedImageVariant3;
        Uri variant4 = savedImagesUiState.savedImageVariant4;
        Uri printTemplate = savedImagesUiState.savedImagePrintTemplate;
        String ratio = savedImagesUiState.ratio;
        String dpi = savedImagesUiState.dpi;
        String extension = savedImagesUiState.extension;
        String size = savedImagesUiState.size;
        savedImagesUiState.getClass();
        return new SavedImagesUiState(isProUser, variant1, variant2, variant3, variant4, printTemplate, showSavedMessage, ratio, dpi, extension, size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedImagesUiState)) {
            return false;
        }
        SavedImagesUiState savedImagesUiState = (SavedImagesUiState) obj;
        // The booleans are compared with == and the rest with Intrinsics.areEqual, so a null field
        // matches only null.
        if (this.isProUser == savedImagesUiState.isProUser && Intrinsics.areEqual(this.savedImageVariant1, savedImagesUiState.savedImageVariant1) && Intrinsics.areEqual(this.savedImageVariant2, savedImagesUiState.savedImageVariant2) && Intrinsics.areEqual(this.savedImageVariant3, savedImagesUiState.savedImageVariant3) && Intrinsics.areEqual(this.savedImageVariant4, savedImagesUiState.savedImageVariant4) && Intrinsics.areEqual(this.savedImagePrintTemplate, savedImagesUiState.savedImagePrintTemplate) && this.showSavedMessage == savedImagesUiState.showSavedMessage && Intrinsics.areEqual(this.ratio, savedImagesUiState.ratio) && Intrinsics.areEqual(this.dpi, savedImagesUiState.dpi) && Intrinsics.areEqual(this.extension, savedImagesUiState.extension) && Intrinsics.areEqual(this.size, savedImagesUiState.size)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Example: for a pro user the sum
        // starts at 1231 * 31 = 38161, and each null field that follows adds 0 before the next
        // multiplication by 31.
        int iHashCode = Boolean.hashCode(this.isProUser) * 31;
        int nullHash = 0;
        Uri variant1 = this.savedImageVariant1;
        int iHashCode2 = (iHashCode + (variant1 == null ? 0 : variant1.hashCode())) * 31;
        Uri variant2 = this.savedImageVariant2;
        int iHashCode3 = (iHashCode2 + (variant2 == null ? 0 : variant2.hashCode())) * 31;
        Uri variant3 = this.savedImageVariant3;
        int iHashCode4 = (iHashCode3 + (variant3 == null ? 0 : variant3.hashCode())) * 31;
        Uri variant4 = this.savedImageVariant4;
        int iHashCode5 = (iHashCode4 + (variant4 == null ? 0 : variant4.hashCode())) * 31;
        Uri printTemplate = this.savedImagePrintTemplate;
        // showSavedMessage is mixed in right after the print template, so the hash follows
        // constructor order, as equals does.
        int iHashBoolean = (((iHashCode5 + (printTemplate == null ? 0 : printTemplate.hashCode())) * 31 + Boolean.hashCode(this.showSavedMessage)) * 31);
        String ratio = this.ratio;
        int iHashCode6 = (iHashBoolean + (ratio == null ? 0 : ratio.hashCode())) * 31;
        String dpi = this.dpi;
        int iHashCode7 = (iHashCode6 + (dpi == null ? 0 : dpi.hashCode())) * 31;
        String extension = this.extension;
        int iHashCode8 = (iHashCode7 + (extension == null ? 0 : extension.hashCode())) * 31;
        String size = this.size;
        return iHashCode8 + (size != null ? size.hashCode() : nullHash);
    }

    @Override
    public final String toString() {
        // The text starts with "UiState(", the same prefix PassportUiState uses, so the class name
        // does not appear in logs.
        StringBuilder sb2 = new StringBuilder("UiState(isProUser=");
        sb2.append(this.isProUser);
        sb2.append(", savedImageVariant1=");
        sb2.append(this.savedImageVariant1);
        sb2.append(", savedImageVariant2=");
        sb2.append(this.savedImageVariant2);
        sb2.append(", savedImageVariant3=");
        sb2.append(this.savedImageVariant3);
        sb2.append(", savedImageVariant4=");
        sb2.append(this.savedImageVariant4);
        sb2.append(", savedImagePrintTemplate=");
        sb2.append(this.savedImagePrintTemplate);
        sb2.append(", showSavedMessage=");
        sb2.append(this.showSavedMessage);
        sb2.append(", ratio=");
        sb2.append(this.ratio);
        sb2.append(", dpi=");
        sb2.append(this.dpi);
        sb2.append(", extension=");
        sb2.append(this.extension);
        sb2.append(", size=");
        return sb2.append(this.size).append(")").toString();
    }
}
