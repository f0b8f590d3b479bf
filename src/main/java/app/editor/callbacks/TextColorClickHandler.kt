/*
 * Handles a color pick for a text layer. The color code is logged to Firebase Analytics. The text
 * item is then rebuilt with the parsed color and the layer's current transform, and swapped in
 * through `replaceLayer` with the save flag on.
 */
package app.editor.callbacks

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import app.util.parseColorOrZero
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

class TextColorClickHandler(private val activity: LayerEditorActivity) {
    operator fun invoke(
        item: EditorMenuTextItem,
        color: String,
    ) {
        // The event is logged before the layer lookup, so a pick is recorded even when no change
        // follows.
        Firebase.analytics.logEvent(
            "SNAP_BG_LAYER_EDITOR_CLICK_COLOR",
            bundleOf("color_code" to color),
        )
        // Nothing is replaced when the activity has no transform for this layer id.
        val transformInfo = activity.getLayerTransform(item.layerId) ?: return
        // The transform is read from the live layer, so the replacement keeps the position and
        // scale the layer has now. The color string is turned into an Int by `parseColorOrZero`.
        val newItem = item.copy(textItem = item.textItem.copy(color = color.parseColorOrZero()), transformInfo = transformInfo)
        activity.replaceLayer(item, newItem, save = true)
    }
}

/**
 * Maps the parsed color onto `TextItem`'s `textColor` field.
 */
private fun TextItem.copy(color: Int) = copy(textColor = color)
/**
 * Maps `save` to `replaceFlag`.
 */
private fun LayerEditorActivity.replaceLayer(old: EditorMenuTextItem, new: EditorMenuTextItem, save: Boolean) = replaceLayer(old, new, replaceFlag = save)
