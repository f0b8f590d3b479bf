package app.editor.callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem

class ApplyBackgroundItem(
    private val activity: LayerEditorActivity,
    private val item: EditorMenuBackgroundItem,
) {
    operator fun invoke() {
        // The old background is passed with its live preview transform, scaled to the aspect
        // ratio, rather than its stored one. The new item keeps its own transform.
        val replaceTransformInfo =
            activity.getLayerController().backgroundItem.copy(transformInfo = activity.scaleTransformToAspect(activity.getPreview().backgroundTransformInfo))
        activity.replaceLayer(
            replaceTransformInfo,
            item,
            replaceFlag = false,
            animate = false,
        )
    }
}
