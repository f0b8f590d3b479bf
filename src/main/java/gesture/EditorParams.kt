package gesture

import android.view.View
import transform.TransformInfo

/**
 * What a movable layer reports to the screen that holds it: a tap on the layer, and the layer's
 * transform once a move, rotation or resize has ended (null when the layer is back to identity).
 */
interface EditorParams {
    fun onLayerClick(layer: View)

    fun onLayerTransformEnd(transformInfo: TransformInfo?)
}
