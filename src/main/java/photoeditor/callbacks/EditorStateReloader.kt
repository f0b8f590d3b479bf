/*
 * Rebuilds the editor state when the user moves from previousTool to tool, and must run in a
 * coroutine because reload suspends. When forceReload is set, or both tools keep tool state, the
 * source URI is reused. Otherwise the current edits are applied first and the filter, sticker and
 * adjust UI are reset. The new EditorState then goes to the view model, with crop handled in its
 * own launched coroutine.
 */
package photoeditor.callbacks

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import tools.keepsToolState

class EditorStateReloader(
    private val forceReload: Boolean,
    private val activity: EditorActivity,
    private val previousTool: EditorTool,
    private val tool: EditorTool,
) {

    suspend fun reload() {
        // Both paths yield the uri used for the new state.
        val uri: Uri? = if (forceReload
            || (previousTool.keepsToolState && tool.keepsToolState)
        ) {
            activity.viewModel.getSourceUri()
        } else {
            // Edits are applied before the UI below is cleared, so they are captured first.
            val cur = activity.applyCurrentEdits()

            // Clear ui
            activity.photoEditorView.apply {
                // Clear filter
                setFilter(null)

                // Clear all sticker layer
                graphicView.graphicContainer.removeAllViews()
            }

            activity.binding.editorToolMenu.binding.apply {
                // Clear graphic menu
                activity.photoEditorView.graphicView.clearGraphics()

                // Clear filter menu
                menuFilter.restoreFilterState(null)
                // Every filter's intensity goes back to its default, not just that of the selected
                // filter.
                for (filter in menuFilter.getAllFilters()) {
                    filter.intensity = filter.defaultIntensity
                }

                // Clear adjust menu
                menuAdjust.resetAdjustValues()
            }

            // When applying the edits returns null, the source uri is used instead.
            cur ?: activity.viewModel.getSourceUri()
        }

        // Tool state carries over only when both tools keep it, even if forceReload is set.
        val viewState = if (previousTool.keepsToolState && tool.keepsToolState) {
            activity.viewModel.getToolState()
        } else {
            null
        }

        val viewModel = activity.viewModel
        // The new state is built for the tool just picked.
        val state = EditorState(
            tool = tool,
            uri = uri,
            state = viewState
        )
        // Non-crop states are set directly, while crop goes through applyCropState in the view
        // model's scope.
        if (state.tool != EditorTool.CROP) {
            viewModel.setEditorState(state, continueProcessJob = true)
        } else {
            viewModel.viewModelScope.launch {
                viewModel.applyCropState(state, continueProcessJob = true)
            }
        }
    }

}
