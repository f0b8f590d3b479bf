package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment
import layer.TextLayerView
import textstyle.TextStyleHelper

/** The gesture callbacks of a movable layer; [mode] selects the layer kind (0: a SnapLayerImageView, 1: a photo-editor layer, whose tap opens a text layer's input). */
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
            1 -> {
                // A text layer's tap opens its input; Done sets the typed text and style (DispatchLambda 21's body).
                val layer = target as? TextLayerView ?: return true
                val style = layer.styleBuilder ?: return true
                TextInputDialogFragment.show(
                    layer.objectView.text.toString(), style, (layer.context as FragmentActivity).supportFragmentManager,
                ) { text, textStyle ->
                    layer.objectView.text = text
                    layer.styleBuilder = textStyle
                    TextStyleHelper.apply(layer.objectView, textStyle)
                }
            }
        }
        return true
    }
}
