package editor

import android.view.View
import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

/**
 * The layer editor's two-value callbacks; [kind] says which: 4 the canvas's "more" on a layer,
 * 5 a tap in the layer list (its eye or lock icon, or the row), 7 a single tap on the canvas,
 * 9 an option of the text menu.
 */
class EditorItemAction(private val activity: LayerEditorActivity, private val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            4 -> activity.selectLayer((first as View).id, false)
            5 -> {
                val view = first as View
                val item = second as EditorMenuItem
                when (view.id) {
                    R.id.ic_eye -> activity.showLayerVisibility(item)
                    R.id.ic_lock -> activity.toggleLayerLock(item)
                    else -> activity.selectLayer(item.layerId, true)
                }
            }
            // A tap on an empty spot clears the selection and brings back the main menu.
            7 -> if (first is View) activity.selectLayer(first.id, false) else activity.onDoneClicked()
            9 -> activity.onLayerOptionClicked(first as View, second as EditorMenuItem)
        }
    }
}
