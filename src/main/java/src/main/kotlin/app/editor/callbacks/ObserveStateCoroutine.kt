/*
 * Collects view model states; with collectLatest, a newer state cancels any handling still running
 * for the previous one.
 */
package app.editor.callbacks

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

suspend fun observeState(activity: LayerEditorActivity) {
    activity.viewModel.stateFlow.collectLatest(ObserveStateCollector(activity))
}
