package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import ixvelio.app.remove.customview.layer.SnapLayerImageView

/** The gesture callbacks of a movable layer; [mode] selects the layer kind (0: a SnapLayerImageView). */
class PlanPeriod(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : GestureDetector.SimpleOnGestureListener() {

    // Returning true on down lets the detector see the rest of the gesture.
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val layer = target as SnapLayerImageView
                layer.listener?.onLayerClick(layer)
            }
        }
        return true
    }
}
