/*
 * Pairs a save result with whether the save-done popup shows. EditorViewModel starts it with no
 * result and the popup hidden.
 */
package app.editor;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.SaveImageResult;

public final class SaveUiState {

    public final SaveImageResult saveResult;

    public final boolean showSaveDonePopup;

    public SaveUiState(final SaveImageResult saveResult, final boolean showSaveDonePopup) {
        super();
        this.saveResult = saveResult;
        this.showSaveDonePopup = showSaveDonePopup;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveUiState)) {
            return false;
        }
        final SaveUiState saveUiState = (SaveUiState) other;
        if (!Intrinsics.areEqual(this.saveResult, saveUiState.saveResult)) {
            return false;
        }
        return this.showSaveDonePopup == saveUiState.showSaveDonePopup;
    }

    @Override
    public int hashCode() {
        final SaveImageResult saveResult = this.saveResult;
        // Result hash times 31 plus the flag's Boolean.hashCode, with a null result counting as 0.
        // The starting state therefore hashes to 0 * 31 + 1237 = 1237.
        return Boolean.hashCode(this.showSaveDonePopup)
                + (((saveResult == null) ? 0 : saveResult.hashCode()) * 31);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SaveUiState(saveResult=");
        sb.append(this.saveResult);
        sb.append(", showSaveDonePopup=");
        sb.append(this.showSaveDonePopup);
        sb.append(")");
        return sb.toString();
    }
}
