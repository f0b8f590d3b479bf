package history

import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState

/** What an undo step did to a layer; undo applies the opposite. LayerEditorCallback reads the ordinals: keep the order. */
enum class LayerAction { ADD, REMOVE, UPDATE, TRANSFORM, VISIBILITY, LOCK_UNLOCK, SHADOW, OUTLINE, ADJUST, AUTO_LIGHT, RESIZE }

/** Builds the layer editor's undo steps: the layer after and before the change, and its list position. */
object LayerHistory {
    fun createState(newItem: EditorMenuItem?, action: LayerAction, oldItem: EditorMenuItem?, index: Int?): UndoRedoLayerState =
        UndoRedoLayerState(requireNotNull(newItem), action, oldItem, index)
}
