package history

import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState

/** What an undo step did to a layer; undo applies the opposite. */
enum class LayerAction { ADD, UPDATE, REMOVE, VISIBILITY, LOCK_UNLOCK, RESIZE, TRANSFORM, SHADOW, OUTLINE, ADJUST, AUTO_LIGHT }

/**
 * Builds the layer editor's undo steps: the layer after the change, the layer before it (for the
 * updates) and its place in the layer list (for an added or removed layer).
 */
object LayerHistory {
    fun createState(newItem: EditorMenuItem?, action: LayerAction, oldItem: EditorMenuItem?, index: Int?): UndoRedoLayerState =
        UndoRedoLayerState(requireNotNull(newItem), action, oldItem, index)
}
