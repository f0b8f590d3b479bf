/*
 * Immutable pair of a non-null editor state and a flag saying whether the UI should be refreshed
 * for it. Equality and hash cover both fields, so the same state with a different flag counts as a
 * different model.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.screen.photoeditor.EditorState;

import kotlin.jvm.internal.Intrinsics;

public final class EditorUiModel {
    public final EditorState editorState;
    public final boolean needUpdateUI;

    public EditorUiModel(EditorState editorState, boolean z) {
        // A null state is rejected at construction, which lets hashCode call the state without a
        // null check.
        Intrinsics.checkNotNullParameter(editorState, "editorState");
        this.editorState = editorState;
        this.needUpdateUI = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorUiModel)) {
            return false;
        }
        EditorUiModel editorUiModel = (EditorUiModel) obj;
        return Intrinsics.areEqual(this.editorState, editorUiModel.editorState) && this.needUpdateUI == editorUiModel.needUpdateUI;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.needUpdateUI) + (this.editorState.hashCode() * 31);
    }

    public final String toString() {
        return "EditorUiModel(editorState=" + this.editorState + ", needUpdateUI=" + this.needUpdateUI + ")";
    }
}
