/*
 * Immutable pairing of a gallery save result with a flag that says whether to show the save popup,
 * with equality, hashing and text form built from both fields.
 */
package app.editor.callbacks;

import ixvelio.app.remove.data.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGalleryUiModel {
    /**
     * May be null; equals treats two nulls as equal and hashCode counts null as 0.
     */
    public final SaveImageResult saveImageResult;
    /**
     * Compared by plain boolean equality in equals.
     */
    public final boolean shouldShowSaveImagePopup;

    public SaveGalleryUiModel(SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup) {
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveGalleryUiModel)) {
            return false;
        }
        SaveGalleryUiModel saveGalleryUiModel = (SaveGalleryUiModel) obj;
        if (!Intrinsics.areEqual(this.saveImageResult, saveGalleryUiModel.saveImageResult)) {
            return false;
        }
        if (this.shouldShowSaveImagePopup != saveGalleryUiModel.shouldShowSaveImagePopup) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int resultHash;
        SaveImageResult saveImageResult = this.saveImageResult;
        if (saveImageResult == null) {
            resultHash = 0;
        } else {
            resultHash = saveImageResult.hashCode();
        }
        // For example, a null result with true gives 0 * 31 + Boolean.hashCode(true) = 1231.
        int hashCode = resultHash * 31;
        return Boolean.hashCode(this.shouldShowSaveImagePopup) + hashCode;
    }

    @Override
    public final String toString() {
        SaveImageResult saveImageResult = this.saveImageResult;
        boolean shouldShowSaveImagePopup = this.shouldShowSaveImagePopup;
        // Prints both fields, so a null result shows as "null".
        return "SaveGalleryUiModel(saveImageResult=" + saveImageResult + ", shouldShowSaveImagePopup=" + shouldShowSaveImagePopup + ")";
    }
}
