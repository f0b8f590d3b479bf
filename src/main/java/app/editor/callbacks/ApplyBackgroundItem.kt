/*
 * Builds the replacement call for the background layer. The old layer is the current background,
 * with its transform swapped for the preview's background transform after `scaleTransformToAspect`
 * fits it to the aspect. The new menu item is swapped in through `replaceLayer` with both flags
 * off.
 */
package app.editor.callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import app.editor.menu.EditorMenuItem

class ApplyBackgroundItem(
    private val activity: LayerEditorActivity,
    private val item: EditorMenuBackgroundItem,
) {
    operator fun invoke() {
        // Only the transform of the current background is replaced, so the old layer keeps its
        // other fields but carries the preview's live, aspect-scaled geometry into the swap.
        val replaceTransformInfo =
            activity.layerController.backgroundItem.copy(transformInfo = activity.scaleTransformToAspect(activity.preview.backgroundTransformInfo))
        activity.replaceLayer(
            replaceTransformInfo,
            item,
            save = false,
            select = false,
        )
    }
}

private val LayerEditorActivity.layerController get() = getLayerController()
private val LayerEditorActivity.preview get() = getPreview()
/**
 * Maps `save` to `replaceFlag` and `select` to `animate`, so the call above passes false for both.
 */
private fun LayerEditorActivity.replaceLayer(old: EditorMenuItem, new: EditorMenuItem, save: Boolean, select: Boolean) = replaceLayer(old, new, replaceFlag = save, animate = select)
