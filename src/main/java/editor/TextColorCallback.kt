package editor

import app.editor.callbacks.TextColorClickHandler
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

/** The text menu's colour row: the tapped colour recolours the text layer (`TextColorClickHandler`). */
class TextColorCallback(private val activity: LayerEditorActivity) : (EditorMenuTextItem, String) -> Unit {
    override fun invoke(item: EditorMenuTextItem, color: String) = TextColorClickHandler(activity)(item, color)
}
