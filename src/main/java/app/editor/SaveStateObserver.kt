package app.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

/**
 * Observes save UI state — shows the save-done popup when it is requested.
 */
suspend fun EditorPreviewActivity.observeSaveState() {
    val vm = getToolHelper()
    vm.saveUiState.collectLatest { state ->
        if (state.showSaveDonePopup) {
            showSavedImagePopup(
                saveResult = state.saveResult,
                onCreateAnotherClick = { openGallery() },
            )
            // Clear the flag once the popup has been shown
            vm.saveUiState.update { it.copy(showSaveDonePopup = false) }
        }
    }
}
