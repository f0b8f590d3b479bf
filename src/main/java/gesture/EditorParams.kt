package gesture

import android.view.View
import transform.TransformInfo

/** What a movable layer reports: a tap, and its transform once a gesture ends (null at identity). */
interface EditorParams {
    fun onLayerClick(layer: View)

    fun onLayerTransformEnd(transformInfo: TransformInfo?)
}
