/*
 * Moves, scales and rotates layer views when the user touches an overlay view that sits beside the
 * layer container. On the first finger down it checks the container's children from top to bottom.
 * Each child is tested through its inverse matrix. The hit becomes touchedLayer and, when there is
 * one, selectedView. A baseline is then recorded: the centroid, finger distance and angle of up to
 * two pointers. Each move applies the change since that baseline through the LayerContent setters,
 * then records a new baseline. Pointer down and pointer up reset the baseline. Lifting the last
 * finger clears the baseline and the touched layer.
 */
package editor.layer.actions

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import galrelor.GalreLorView
import galrelor.LayerContent
import gesture.angle
import gesture.centroid
import gesture.distance
import ixvelio.app.remove.R

/** The editor canvas's touch layer: finds the topmost visible layer under the first finger, then moves, scales and rotates it; a locked layer is not moved. */
class MultiTouchListener(
    context: Context,
    gestureListener: GestureDetector.OnGestureListener?,
    private val onTouchDown: (View?) -> Unit,
    private val onTransforming: (View) -> Unit,
    private val onTouchUp: () -> Unit,
) : View.OnTouchListener {

    /**
     * Holds the last layer that was hit. A touch on empty canvas leaves it as it was, while
     * touchedLayer becomes null.
     */
    var selectedView: View? = null

    /**
     * With no gesture listener, no detector is made and events go only to the transform code.
     */
    private val gestureDetector = gestureListener?.let { GestureDetector(context, it) }
    private var touchedLayer: View? = null
    /**
     * Null means no baseline, and move then does nothing.
     */
    private var lastCentroid: PointF? = null
    /**
     * Distance and angle are updated only when two pointers are down, so with one finger they keep
     * their last two-finger values.
     */
    private var lastDistance = 0f
    private var lastAngle = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The detector sees every event, whatever its action, before the transform code runs.
        gestureDetector?.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The container is found through the overlay's parent, so both views must share
                // that parent. If it is not found, the layer is null and onTouchDown gets null.
                val container = (view.parent as? View)?.findViewById<ViewGroup>(R.id.layer_container)
                // The point is taken from overlay into container coordinates: with the overlay at
                // left 0 and the container at left 40, a touch at x 100 becomes 60.
                val layer = container?.let { findLayer(it, event.x + view.left - it.left, event.y + view.top - it.top) }
                touchedLayer = layer
                if (layer != null) selectedView = layer
                onTouchDown(layer)
                // The baseline is taken even with no layer, because move returns early in that
                // case.
                remember(event, -1)
            }
            MotionEvent.ACTION_POINTER_DOWN -> remember(event, -1)
            // The lifted pointer is still in this event, so it is left out of the new baseline.
            MotionEvent.ACTION_POINTER_UP -> remember(event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> move(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing the baseline stops any move that arrives after up from being applied.
                lastCentroid = null
                onTouchUp()
                touchedLayer = null
            }
        }
        // Returning true keeps the later events of the gesture coming to this listener.
        return true
    }

    private fun move(event: MotionEvent) {
        val layer = touchedLayer ?: return
        val content = layer as? LayerContent ?: return
        val previous = lastCentroid ?: return
        if (!layer.isEnabled) return
        // Current values are read from the view that transformedView returns, and new ones go
        // through the layer's LayerContent setters.
        val target = transformedView(layer)
        val points = points(event, -1)
        val centroid = centroid(points)
        // Example: target x is 200 and the centroid moved from 50 to 70, so applyX gets 220.
        content.applyX(target.x + centroid.x - previous.x)
        content.applyY(target.y + centroid.y - previous.y)
        if (points.size >= 2) {
            val distance = distance(points)
            // A zero distance would divide by zero, and a zero lastDistance means there is no
            // two-finger baseline yet, so scaling is skipped in both cases.
            if (lastDistance > 0f && distance > 0f) {
                // Fingers going from 100 to 150 apart give a factor of 1.5, so a scale of 2
                // becomes 3.
                val factor = distance / lastDistance
                content.applyScaleX(target.scaleX * factor)
                content.applyScaleY(target.scaleY * factor)
            }
            // The change in the fingers' angle since the baseline is added to the current
            // rotation.
            content.applyRotation(target.rotation + angle(points) - lastAngle)
        }
        // A new baseline after each move keeps every change step by step, not measured from the
        // start of the gesture.
        remember(event, -1)
        onTransforming(layer)
    }

    /** The topmost visible layer whose transformed box holds the point (container coordinates). */
    private fun findLayer(container: ViewGroup, x: Float, y: Float): View? {
        // Children drawn later sit on top, so the first hit found walking backwards is the
        // topmost.
        for (i in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            if (!child.isVisible || child !is LayerContent) continue
            val target = transformedView(child)
            // The point is taken into the target's parent, then through the inverse of its matrix.
            var offsetX = 0f
            var offsetY = 0f
            // Adds the left and top of each view between the target and the container. If the
            // container is not an ancestor, the loop ends at the root.
            var parent = target.parent as? View
            while (parent != null && parent != container) {
                offsetX += parent.left
                offsetY += parent.top
                parent = parent.parent as? View
            }
            val inverse = Matrix()
            target.matrix.invert(inverse)
            // Subtracting left and top gives the point in the target's own box. The inverse matrix
            // then undoes its translation, scale and rotation about the pivot.
            val local = floatArrayOf(x - offsetX - target.left, y - offsetY - target.top)
            inverse.mapPoints(local)
            // Both edges count as inside.
            if (local[0] in 0f..target.width.toFloat() && local[1] in 0f..target.height.toFloat()) return child
        }
        return null
    }

    /**
     * A GalreLorView is transformed through its mainView, not through itself.
     */
    private fun transformedView(layer: View): View = (layer as? GalreLorView)?.mainView ?: layer

    private fun remember(event: MotionEvent, skipIndex: Int) {
        val points = points(event, skipIndex)
        // With no points left there is no baseline, so move waits for the next down.
        if (points.isEmpty()) {
            lastCentroid = null
            return
        }
        lastCentroid = centroid(points)
        if (points.size >= 2) {
            lastDistance = distance(points)
            lastAngle = angle(points)
        }
    }

    /** The first two pointers but [skipIndex]; the touch layer is not transformed, so deltas hold for the layers. */
    private fun points(event: MotionEvent, skipIndex: Int): List<PointF> {
        val points = ArrayList<PointF>(2)
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            points.add(PointF(event.getX(i), event.getY(i)))
            // A third finger is ignored, and the lifted pointer at skipIndex is never counted.
            if (points.size == 2) break
        }
        return points
    }
}
