package photoeditor.callbacks

/** A layer was added to or removed from the graphic view; [state] lists the layers now shown. */
data class GraphicStateChanged(val state: EditorGraphicState)
