/*
 * Selects a layer after an optional pause. It copies the layer with its current transform and
 * marks the layer's view in the preview as selected for touch, controls and border. It then opens
 * the menu panel for the layer's type and loads the copy into it. The private wrappers at the end
 * map these calls onto preview, touch-listener and activity members.
 */
package app.editor.callbacks

import android.view.View
import app.onboarding.UiHelpers
import layers.copyLayerWithDefaults
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import app.editor.menu.EditorMenuItem
import editor.layer.actions.MultiTouchListener

/**
 * Selects the layer with the given id in the preview and opens its menu panel,
 * optionally after a short delay.
 */
suspend fun selectLayer(animate: Boolean, activity: LayerEditorActivity, layerId: Int) {
    if (animate) {
        // The 150 ms pause runs only when animate is true, and it suspends the coroutine rather
        // than blocking the thread.
        delay(150L)
    }
    // A missing transform or a missing layer ends the call with nothing selected or changed.
    val rect = activity.getLayerTransform(layerId) ?: return
    val layer = activity.findLayerById(layerId) ?: return
    // The menu panel receives this copy, which carries the transform just read, not the stored
    // layer.
    val copied = UiHelpers.copyLayerWithDefaults(layer, null, null, null, null, rect, 239)
    if (copied != null) {
        // The old selection is cleared first so that only the new view ends up selected.
        activity.preview.clearSelection()
        val preview = activity.preview
        // The view is looked up using the layer id as its view id; if no view is found, the menu
        // panel still switches.
        val selectedView = preview.layerContainerView.findViewById<View>(layerId)
        if (selectedView != null) {
            selectedView.isSelected = true
            preview.multiTouchListener.targetView = selectedView
            preview.updateControls(selectedView)
            preview.updateBorder(selectedView)
        }
        // A copy of any other type matches no branch, which leaves the preview selection changed
        // but the menu panel unchanged.
        when (copied) {
            is EditorMenuBackgroundItem -> {
                // The booleans are main, image, background, text and layer, in that order, and
                // exactly one is true in each branch.
                LayerEditorActivity.switchMenuPanel(activity, false, false, true, false, false, 27)
                activity.binding.menuBackground.setItem(copied)
                activity.binding.menuBackground.scrollView?.scrollTo(0, 0)
            }
            is EditorMenuImageItem -> {
                LayerEditorActivity.switchMenuPanel(activity, false, true, false, false, false, 29)
                activity.binding.menuImage.setItem(copied)
                activity.binding.menuImage.scrollView?.scrollTo(0, 0)
            }
            is EditorMenuTextItem -> {
                LayerEditorActivity.switchMenuPanel(activity, false, false, false, true, false, 23)
                activity.binding.menuText.setItem(copied)
                activity.binding.menuText.scrollView?.scrollTo(0, 0)
            }
        }
    }
}

private fun UiHelpers.copyLayerWithDefaults(layer: EditorMenuItem, isLocked: Boolean?, isShow: Boolean?, shadow: Any?, outline: Any?, transformInfo: LayerTransformInfo, mask: Int) = layer.copyLayerWithDefaults(transformInfo = transformInfo)
private val LayerEditorActivity.preview get() = getPreview()
private var MultiTouchListener.targetView: View? get() = selectedView; set(value) { selectedView = value }
private fun EditorPreviewView.updateControls(view: View) = showObjectMenu(view)
private fun EditorPreviewView.updateBorder(view: View) = updateBounder(view)
private fun LayerEditorActivity.Companion.switchMenuPanel(activity: LayerEditorActivity, main: Boolean, image: Boolean, background: Boolean, text: Boolean, layer: Boolean, mask: Int) = activity.switchMenuPanel(main, image, background, text, layer)
private val EditorMenuBackgroundView.scrollView get() = getScrollView()
