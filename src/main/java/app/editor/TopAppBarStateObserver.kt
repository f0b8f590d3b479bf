package app.editor

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

/**
 * Observes top app bar state (undo/redo availability, save button state, save count).
 */
suspend fun EditorPreviewActivity.observeTopAppBarState() {
    val vm = getToolHelper()
    // collectLatest drops unfinished handling of an older state, so the bar always ends up showing
    // the newest state.
    vm.topAppBarState.collectLatest { state ->
        binding.topAppBar.run {
            setUndoButtonEnabled(state.isUndoAvailable)
            setRedoButtonEnabled(state.isRedoAvailable)
            setSaveButtonState(state.saveButtonState)
            setSaveCount(state.saveCount)
        }

        // Show the preview button only when there is an edit that can be undone
        binding.btnPreview.visibility =
            if (state.isUndoAvailable) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
