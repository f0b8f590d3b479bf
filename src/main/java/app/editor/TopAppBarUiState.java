/*
 * Values the editor's top bar shows: whether undo and redo are available, an optional save count
 * and the save button state. EditorViewModel rebuilds it from its undo and redo stacks and swaps
 * it in with compareAndSet, which relies on the equals below.
 */
package app.editor;

import kotlin.jvm.internal.Intrinsics;


import app.remove.listeners.SaveButtonState;

public final class TopAppBarUiState {

    public final boolean isUndoAvailable;

    public final boolean isRedoAvailable;

    public final SaveButtonState saveButtonState;

    public final Integer saveCount;

    /**
     * Only saveButtonState is null-checked. saveCount may be null, and every instance
     * EditorViewModel builds passes null for it.
     */
    public TopAppBarUiState(final boolean isUndoAvailable, final boolean isRedoAvailable, final Integer saveCount, final SaveButtonState saveButtonState) {
        super();
        Intrinsics.checkNotNullParameter(saveButtonState, "saveButtonState");
        this.isUndoAvailable = isUndoAvailable;
        this.isRedoAvailable = isRedoAvailable;
        this.saveCount = saveCount;
        this.saveButtonState = saveButtonState;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopAppBarUiState)) {
            return false;
        }
        final TopAppBarUiState topAppBarUiState = (TopAppBarUiState) other;
        if (this.isUndoAvailable != topAppBarUiState.isUndoAvailable) {
            return false;
        }
        if (this.isRedoAvailable != topAppBarUiState.isRedoAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveCount, topAppBarUiState.saveCount)) {
            return false;
        }
        return this.saveButtonState == topAppBarUiState.saveButtonState;
    }

    @Override
    public int hashCode() {
        // A 31-fold over undo, redo, save count and button state, with a null count adding 0. The
        // enum's hashCode is identity-based, so the total differs between runs.
        final int i = Boolean.hashCode(this.isUndoAvailable);
        final int g = (i * 31 + Boolean.hashCode(this.isRedoAvailable)) * 31;
        final int countHash = this.saveCount == null ? 0 : this.saveCount.hashCode();
        return this.saveButtonState.hashCode()
                + ((g + countHash) * 31);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TopAppBarUiState(isUndoAvailable=");
        sb.append(this.isUndoAvailable);
        sb.append(", isRedoAvailable=");
        sb.append(this.isRedoAvailable);
        sb.append(", saveCount=");
        sb.append(this.saveCount);
        sb.append(", saveButtonState=");
        sb.append(this.saveButtonState);
        sb.append(")");
        return sb.toString();
    }
}
