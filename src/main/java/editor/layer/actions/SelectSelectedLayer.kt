package editor.layer.actions

import androidx.core.view.children
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView

/**
 * After a short delay, re-applies the selection handling to the layer that is currently selected, if any.
 */
suspend fun selectSelectedLayer(previewView: EditorPreviewView) {
    delay(10)
    // Only the first selected child is handled; if no child is selected, nothing happens.
    previewView.layerContainerView.children.find { it.isSelected }
        ?.let { childView ->
            previewView.updateBounder(childView)
            previewView.showObjectMenu(childView)
        }
}
