package editor

import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

/**
 * The layer editor's click listeners; [kind] says which: 0 the image menu's Done, 1 the layer list's
 * Done, 2 the text menu's Done, 3 the overlay over the canvas, 4 the background menu's Done. Each leaves
 * the panel for the main menu.
 */
class EditorClickListener(private val activity: LayerEditorActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1, 2, 3, 4 -> activity.onDoneClicked()
        }
    }
}
