package ixvelio.app.remove.melvovan.screen.editor.main.model

import app.editor.menu.EditorMenuItem
import history.LayerAction
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity

/** One step of the layer editor's undo/redo history; a resize step holds the canvas's resize. */
data class UndoRedoLayerState(
    val newItem: EditorMenuItem,
    val action: LayerAction,
    val oldItem: EditorMenuItem?,
    val index: Int?,
    val resize: ResizeActivity.ResizeResult? = null
)
