/*
 * Dispatches the layer editor's one-argument callbacks by a kind number; as a BooleanCallback, its
 * onSelect runs the same dispatch with null. The kinds cover the loading dialog, toasts, errors,
 * layer removal, reselecting the layer a sub-menu edits, transform updates, background generation,
 * and undo and redo. Undo and redo move UndoRedoLayerState entries between the view model's two
 * lists, apply or reverse each entry, and then refresh the buttons.
 */
package editor

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.editor.callbacks.GenerateBackgroundFromImage
import callbacks.BooleanCallback
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import kotlinx.coroutines.launch
import app.editor.menu.EditorMenuItem
import history.LayerAction
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import state.ErrorState
import state.UiState

/** The layer editor's one-value callbacks, chosen by [kind] (loading, messages, menu actions, undo and redo). */
class EditorValueAction(private val activity: LayerEditorActivity, private val kind: Int) : (Any?) -> Unit, BooleanCallback {

    /**
     * Passes null, so it suits the kinds that ignore the value, such as 6 or the undo and redo
     * kinds.
     */
    override fun onSelect() = invoke(null)

    override fun invoke(value: Any?) {
        when (kind) {
            // A Loading value shows the dialog with an empty message or dismisses it; any other
            // value is ignored.
            0 -> if (value is UiState.Loading) {
                if (value.isLoading) activity.showLoading("") else activity.dismissLoadingDialog()
            }
            1 -> if (value is String) Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
            2 -> if (value is ErrorState) activity.onError(value)
            6 -> activity.onBackPressed()
            7 -> {
                // Here value is a position in the layer list; an out-of-range position or an entry
                // that is not an EditorMenuItem does nothing.
                val item = activity.getLayerItems().getOrNull(value as Int) as? EditorMenuItem ?: return
                activity.removeLayer(item, true)
            }
            // Here value is a layer id, not a list position as in kind 7.
            8 -> activity.findLayerById(value as Int)?.let { activity.removeLayer(it, true) }
            // The tapped view's id is taken as the layer id, and only a text layer opens the text
            // editor.
            9 -> (activity.findLayerById((value as View).id) as? EditorMenuTextItem)?.let { activity.openTextEditor(it) }
            11 -> if (value is View) activity.onLayerClicked(value)
            // Kinds 10, 12, 14 and 3 each call selectLayer with false for the layer held by the
            // outline, shadow, transform or adjust sub-menu.
            10 -> activity.selectLayer(activity.binding.subMenuOutline.inputItem.layerId, false)
            12 -> activity.selectLayer(activity.binding.subMenuShadow.inputItem.layerId, false)
            14 -> activity.selectLayer(activity.binding.subMenuTransform.inputItem.layerId, false)
            3 -> activity.selectLayer(activity.binding.subMenuAdjust.originMenuItem.layerId, false)
            13 -> (value as EditorMenuItem).let { activity.updateLayer(it.layerId, transform = it.transformInfo, action = LayerAction.UPDATE) }
            // Runs only when the preview's background id names a background layer; the generation
            // runs in the activity's lifecycle scope.
            5 -> (activity.findLayerById(activity.getPreview().backgroundId) as? EditorMenuBackgroundItem)?.let {
                activity.lifecycleScope.launch { GenerateBackgroundFromImage(activity, it)() }
            }
            15 -> undo()
            16 -> redo()
        }
    }

    /** Takes back the last step. */
    private fun undo() {
        val undoRedo = activity.viewModel.undoRedo
        // When there is nothing to undo it returns early, leaving the redo list and the buttons as
        // they are.
        val state = undoRedo.undoStates.removeLastOrNull() ?: return
        when (state.action) {
            LayerAction.ADD -> activity.removeLayer(state.newItem, false)
            // A removed layer goes back at the index stored with the step.
            LayerAction.REMOVE -> activity.addLayer(state.newItem, false, false, state.index)
            // A resize is undone by resizing back with the other mode (Fill's cover undone by a fit).
            LayerAction.RESIZE -> state.resize?.let {
                activity.onResizeResult(ResizeActivity.ResizeResult(it.newAspectRatio, it.originalAspectRatio, if (it.type == "FILL") "FIT" else "FILL"))
            }
            else -> state.oldItem?.let { activity.replaceLayer(null, it, false, false) }
        }
        // Moving the state here lets redo replay the same step.
        undoRedo.redoStates.add(state)
        activity.updateUndoRedoButtons()
    }

    private fun redo() {
        val undoRedo = activity.viewModel.undoRedo
        val state: UndoRedoLayerState = undoRedo.redoStates.removeLastOrNull() ?: return
        // Redo replays the forward step: it re-adds at the stored index, removes again, reapplies
        // the stored resize unchanged, or puts newItem back.
        when (state.action) {
            LayerAction.ADD -> activity.addLayer(state.newItem, false, false, state.index)
            LayerAction.REMOVE -> activity.removeLayer(state.newItem, false)
            LayerAction.RESIZE -> state.resize?.let { activity.onResizeResult(it) }
            else -> activity.replaceLayer(null, state.newItem, false, false)
        }
        // Putting the state back on the undo list lets undo and redo alternate on the same step.
        undoRedo.undoStates.add(state)
        activity.updateUndoRedoButtons()
    }
}
