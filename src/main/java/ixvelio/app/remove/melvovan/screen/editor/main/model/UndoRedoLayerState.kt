package ixvelio.app.remove.melvovan.screen.editor.main.model

import app.editor.menu.EditorMenuItem
import history.LayerAction

/** One step of the layer editor's undo/redo history. */
data class UndoRedoLayerState(
    val newItem: EditorMenuItem,
    val action: LayerAction,
    val oldItem: EditorMenuItem?,
    val index: Int?
)
