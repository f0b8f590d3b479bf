/*
 * Forwards a tap on a layer popup menu item: every mode does the same thing, passing the tapped
 * item view and the layer's view id to the preview's more callback and then dismissing the shared
 * popup. The popup closes even when no callback is set, and the receiver must tell the actions
 * apart by the item view.
 */
package editor.layer.actions

import android.view.View
import android.widget.PopupWindow
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView

class PopupMenuItemClickListener(
    private val previewView: EditorPreviewView,
    private val anchorView: View,
    private val popupWindow: PopupWindow,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                previewView.moreCallback?.invoke(v, anchorView.id)
                popupWindow.dismiss()
            }
            1 -> {
                previewView.moreCallback?.invoke(v, anchorView.id)
                popupWindow.dismiss()
            }
            2 -> {
                previewView.moreCallback?.invoke(v, anchorView.id)
                popupWindow.dismiss()
            }
            3 -> {
                previewView.moreCallback?.invoke(v, anchorView.id)
                popupWindow.dismiss()
            }
            else -> {
                previewView.moreCallback?.invoke(v, anchorView.id)
                popupWindow.dismiss()
            }
        }
    }
}
