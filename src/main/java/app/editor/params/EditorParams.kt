package app.editor.params

import history.LayerAction

/** Undo kinds: each is one update of the layer. */
object EditorParams {
    @JvmField
    val ADJUST = LayerAction.UPDATE

    @JvmField
    val AUTO_LIGHT = LayerAction.UPDATE

    @JvmField
    val OUTLINE = LayerAction.UPDATE

    @JvmField
    val SHADOW = LayerAction.UPDATE
}
