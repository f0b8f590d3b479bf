/*
 * Saves the current editing image on the IO dispatcher, reporting progress in saveLoadingState and
 * the outcome in saveUiState or through sendError.
 */
package app.editor

import state.UiState.Idle as BackgroundIdle
import state.UiState.Loading as BackgroundLoading
import error.GenericError
import ixvelio.app.remove.data.SaveImageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun EditorViewModel.saveImageCoroutine() {
    // Loading is set before the work starts, and it is reset to idle at the end on both the
    // success and error paths.
    saveLoadingState.update { BackgroundLoading(false) }
    val saveResult =
        withContext(Dispatchers.IO) {
            loadAndSaveBitmap()
        }
    // A null result from loadAndSaveBitmap counts as failure and is reported as a GenericError.
    if (saveResult != null) {
        saveUiState.update {
            // The result and the popup flag are set in one update, so the popup is raised together
            // with its result.
            it.copy(
                saveResult = saveResult,
                showSaveDonePopup = true,
            )
        }
    } else {
        sendError(GenericError())
    }
    saveLoadingState.update { BackgroundIdle }
}

/** The editing image decoded and put in the gallery. */
@Suppress("UNCHECKED_CAST")
suspend fun EditorViewModel.loadAndSaveBitmap(): SaveImageResult? =
    coroutineScope { (LoadAndSaveBitmap(this@loadAndSaveBitmap, null) as suspend CoroutineScope.() -> SaveImageResult?)(this) }
