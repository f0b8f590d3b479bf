package menuutil

import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

/** The layer's kind as the analytics' "asset_type" names it. */
fun EditorMenuItem.assetType(): String = when (this) {
    is EditorMenuTextItem -> "text"
    is EditorMenuImageItem -> if (isGraphic) "graphic" else "image"
    else -> "background"
}
