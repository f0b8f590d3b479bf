package editor

import android.graphics.Color
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

/**
 * The text menu's colour row: the tapped "#RRGGBB" becomes the text layer's colour, one undo step
 * (the layer as it stands is the step's old state).
 */
class TextColorCallback(private val activity: LayerEditorActivity) : (EditorMenuTextItem, String) -> Unit {
    override fun invoke(item: EditorMenuTextItem, color: String) {
        val current = activity.findLayerById(item.layerId) as? EditorMenuTextItem ?: return
        val updated = current.copy(textItem = current.textItem.copy(textColor = Color.parseColor(color)))
        activity.replaceLayer(current, updated)
    }
}
