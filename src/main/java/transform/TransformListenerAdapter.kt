package transform

import history.LayerAction
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import layer.LayerItems

/**
 * The canvas's transform listener: a layer moved, scaled or rotated by a gesture is recorded as
 * one UPDATE step, from its transform when the gesture began to the one it ended with.
 */
class TransformListenerAdapter(private val activity: LayerEditorActivity, private val kind: Int) :
        (Int, LayerTransformInfo?, LayerTransformInfo?) -> Unit {
    override fun invoke(layerId: Int, start: LayerTransformInfo?, end: LayerTransformInfo?) {
        if (start == null || end == null || start == end) return
        val current = activity.findLayerById(layerId) ?: return
        val before = LayerItems.copyLayer(current, null, null, null, null, start, null, null, null) ?: return
        val after = LayerItems.copyLayer(current, null, null, null, null, end, null, null, null) ?: return
        activity.getLayerController().refreshLayer(after)
        activity.pushUndoState(history.LayerHistory.createState(after, LayerAction.UPDATE, before, null))
    }
}
