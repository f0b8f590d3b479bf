/*
 * Value that pairs the result of a gallery save, which may be null, with a flag saying whether the
 * save popup should be shown. EditorSaveImageJob publishes it with the flag set.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.data.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

public final class EditorSaveGalleryUiModel {
    public final SaveImageResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    public EditorSaveGalleryUiModel(SaveImageResult saveImageResult, boolean z) {
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorSaveGalleryUiModel)) {
            return false;
        }
        EditorSaveGalleryUiModel editorSaveGalleryUiModel = (EditorSaveGalleryUiModel) obj;
        return Intrinsics.areEqual(this.saveImageResult, editorSaveGalleryUiModel.saveImageResult) && this.shouldShowSaveImagePopup == editorSaveGalleryUiModel.shouldShowSaveImagePopup;
    }

    public final int hashCode() {
        SaveImageResult saveImageResult = this.saveImageResult;
        // A null result hashes as 0. For example, a null result with the flag true gives
        // Boolean.hashCode(true) + 0, which is 1231.
        return Boolean.hashCode(this.shouldShowSaveImagePopup) + ((saveImageResult == null ? 0 : saveImageResult.hashCode()) * 31);
    }

    public final String toString() {
        return "EditorSaveGalleryUiModel(saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ")";
    }
}
