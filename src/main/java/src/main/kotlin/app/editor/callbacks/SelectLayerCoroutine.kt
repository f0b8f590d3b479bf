package app.editor.callbacks

import android.view.View
import layers.copyLayerWithDefaults
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

/**
 * Selects the layer with the given id in the preview and opens its menu panel,
 * optionally after a short delay.
 */
suspend fun selectLayer(animate: Boolean, activity: LayerEditorActivity, layerId: Int) {
    if (animate) {
        // When animating, wait 150 ms before reading the layer's transform.
        delay(150L)
    }
    // A missing transform or layer ends the call with nothing selected or opened.
    val rect = activity.getLayerTransform(layerId) ?: return
    val layer = activity.findLayerById(layerId) ?: return
    // The copy carries the current on-screen transform, so the menu shows the layer as it is now.
    val copied = layer.copyLayerWithDefaults(transformInfo = rect)
    if (copied != null) {
        // Clearing first leaves only one view marked selected.
        activity.getPreview().clearSelection()
        val preview = activity.getPreview()
        val selectedView = preview.layerContainerView.findViewById<View>(layerId)
        if (selectedView != null) {
            selectedView.isSelected = true
            // Touch gestures now move the selected view.
            preview.multiTouchListener.selectedView = selectedView
            preview.showObjectMenu(selectedView)
            preview.updateBounder(selectedView)
        }
        // Each item type opens its own panel and scrolls it to the top. Other types keep the view
        // selection but open no panel.
        when (copied) {
            is EditorMenuBackgroundItem -> {
                activity.switchMenuPanel(false, false, true, false, false)
                activity.binding.menuBackground.setItem(copied)
                activity.binding.menuBackground.getScrollView()?.scrollTo(0, 0)
            }
            is EditorMenuImageItem -> {
                activity.switchMenuPanel(false, true, false, false, false)
                activity.binding.menuImage.setItem(copied)
                activity.binding.menuImage.scrollView?.scrollTo(0, 0)
            }
            is EditorMenuTextItem -> {
                activity.switchMenuPanel(false, false, false, true, false)
                activity.binding.menuText.setItem(copied)
                activity.binding.menuText.scrollView?.scrollTo(0, 0)
            }
        }
    }
}
