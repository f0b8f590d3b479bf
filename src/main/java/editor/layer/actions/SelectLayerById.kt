package editor.layer.actions

import android.view.View
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView

/**
 * After a short delay, selects the layer with the given view id and makes it the multi-touch target.
 */
suspend fun selectLayerById(
    previewView: EditorPreviewView,
    id: Int,
) {
    delay(20)
    // If the container has no view with this id, nothing is selected and the touch target stays
    // unchanged.
    val layerView = previewView.layerContainerView.findViewById<View>(id)
    layerView?.let { view ->
        view.isSelected = true
        previewView.multiTouchListener.selectedView = view
        previewView.updateBounder(view)
        previewView.showObjectMenu(view)
    }
}
