/*
 * Helpers for the text and wire removal view model: a copy for its UI state, error reporting,
 * starting an erase and saving the result.
 */
package app.editor2

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import error.EditorParams
import kotlinx.coroutines.launch

/**
 * Named arguments replace fields; every other field keeps the receiver's value.
 */
fun UiState.copy(
    textMask: Bitmap? = this.textMask,
    wireMask: Bitmap? = this.wireMask,
    isTextRemoved: Boolean = this.isTextRemoved,
    isWireRemoved: Boolean = this.isWireRemoved,
    hasNoObjectDetected: Boolean = this.hasNoObjectDetected,
    hasError: Boolean = this.hasError,
    loadingMessage: Int? = this.loadingMessage,
    canUndo: Boolean = this.canUndo,
    canRedo: Boolean = this.canRedo,
    shouldShowSuggestionMessage: Boolean = this.shouldShowSuggestionMessage,
    exportUri: Uri? = this.exportUri,
): UiState = UiState(
    textMask, wireMask, isTextRemoved, isWireRemoved, hasNoObjectDetected, hasError,
    loadingMessage, canUndo, canRedo, shouldShowSuggestionMessage, exportUri,
)

suspend fun EditorViewModel.reportError(errorCode: Int, action: EditorParams) {
    sendRequestError(errorCode, action)
}

/** Without forceRemove the erase runs only while the mode's mask is there and not removed yet. */
fun EditorViewModel.execute(forceRemove: Boolean) {
    val state = uiState8.value
    // The current mode picks which mask counts: in text mode, a present text mask with
    // isTextRemoved false is pending, and once isTextRemoved is true only forceRemove starts
    // another erase.
    val pending = if (isTextRemoval()) state.textMask != null && !state.isTextRemoved else state.wireMask != null && !state.isWireRemoved
    if (forceRemove || pending) {
        // Launched in viewModelScope, so the erase is cancelled if the view model is cleared.
        viewModelScope.launch { EraseObjectCoroutine(this@execute).erase() }
    }
}

/** Sets exportUri, which finishes the screen with it. */
suspend fun EditorViewModel.saveResult() {
    LoadMaskCoroutine(this).load()
}
