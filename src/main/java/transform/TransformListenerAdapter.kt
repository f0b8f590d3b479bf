/*
 * Turns a finished gesture's start and end transforms into a layer update. It builds before and
 * after copies of the layer, redraws the after copy and pushes both as one undo step.
 */
package transform

import history.LayerAction
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import layer.LayerItems

/** Records a layer moved, scaled or rotated by a gesture as one UPDATE step. */
class TransformListenerAdapter(private val activity: LayerEditorActivity, private val kind: Int) :
        (Int, LayerTransformInfo?, LayerTransformInfo?) -> Unit {
    override fun invoke(layerId: Int, start: LayerTransformInfo?, end: LayerTransformInfo?) {
        // Missing or unchanged transforms, or a layer id no longer found, record nothing.
        if (start == null || end == null || start == end) return
        val current = activity.findLayerById(layerId) ?: return
        val before = LayerItems.copyLayer(current, null, null, null, null, start, null, null, null) ?: return
        val after = LayerItems.copyLayer(current, null, null, null, null, end, null, null, null) ?: return
        activity.getLayerController().refreshLayer(after)
        activity.pushUndoState(history.LayerHistory.createState(after, LayerAction.UPDATE, before, null))
    }
}
