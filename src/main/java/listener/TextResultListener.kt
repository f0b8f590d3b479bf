/*
 * Reads the TextItem from the result Bundle under "data". When built with an item, the layer is
 * looked up again by its id, so the edit replaces the activity's current copy. If that layer is
 * gone, or no item was given, a new text layer is added instead.
 */
package listener

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

/** The add-text dialog's result: updates [item], or adds a new text layer; blank text changes nothing. */
class TextResultListener(
    private val kind: Int,
    private val item: EditorMenuTextItem?,
    private val activity: LayerEditorActivity
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val textItem = result.getParcelable<TextItem>("data") ?: return
        if (textItem.text.isBlank()) return
        val current = item?.let { activity.findLayerById(it.layerId) as? EditorMenuTextItem }
        if (current != null) {
            activity.replaceLayer(current, current.copy(textItem = textItem), true, true)
        } else {
            val aspectWidth = activity.template.aspectRatio.width
            // The new layer starts half the template's aspect width wide: aspectWidth 1080 gives
            // imageWidth 540.
            val transform = LayerTransformInfo(imageWidth = aspectWidth / 2, aspectWidth = aspectWidth)
            activity.addLayer(EditorMenuTextItem(View.generateViewId(), textItem, transform))
        }
    }
}
