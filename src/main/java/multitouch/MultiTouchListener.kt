/*
 * onTouch passes every event to the optional GestureDetector, then keeps a baseline of the
 * pointers' centroid, spread and angle. Down events and pointer changes reset that baseline. Each
 * move applies the change since the baseline to translation, scale and rotation, then stores a new
 * one. transformed makes onTransformStart fire once per gesture, on its first move, and
 * onTransformEnd only on an up or cancel that follows one.
 */
package multitouch

import android.content.Context
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import gesture.angle
import gesture.centroid
import gesture.distance
import gesture.parentPoints

/** Moves the touched view with one finger; two move, scale and rotate it. Pointers are read in the parent's coordinates, so the gesture follows the fingers whatever the view's transform. */
class MultiTouchListener(
    context: Context,
    private val onTransformEnd: (() -> Unit)?,
    private val onTouchDown: ((View) -> Unit)?,
    private val onTransformStart: ((View) -> Unit)?,
    private val onTransform: ((View, MotionEvent) -> Unit)?,
    gestureListener: GestureDetector.OnGestureListener?,
) : View.OnTouchListener {

    private val gestureDetector = gestureListener?.let { GestureDetector(context, it) }
    private var lastCentroid: PointF? = null
    /**
     * lastDistance and lastAngle are refreshed only while two or more pointers are down; with one
     * pointer they keep old values, which move does not read then.
     */
    private var lastDistance = 0f
    private var lastAngle = 0f
    private var transformed = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                transformed = false
                onTouchDown?.invoke(view)
                remember(view, event, -1)
            }
            MotionEvent.ACTION_POINTER_DOWN -> remember(view, event, -1)
            // The lifted pointer is still in this event, so it is left out of the new baseline.
            MotionEvent.ACTION_POINTER_UP -> remember(view, event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> move(view, event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastCentroid = null
                if (transformed) onTransformEnd?.invoke()
                transformed = false
            }
        }
        // Returning true claims the whole event stream, so this listener keeps getting the
        // gesture's moves and its up.
        return true
    }

    private fun move(view: View, event: MotionEvent) {
        // No baseline, because no down was seen or no pointers are left, means the move is
        // ignored.
        val previous = lastCentroid ?: return
        val points = parentPoints(view, event, -1)
        val centroid = centroid(points)
        if (!transformed) onTransformStart?.invoke(view)
        transformed = true
        view.translationX += centroid.x - previous.x
        view.translationY += centroid.y - previous.y
        if (points.size >= 2) {
            val distance = distance(points)
            if (lastDistance > 0f && distance > 0f) {
                // Scale follows the finger spread as a ratio: pointers going from 100 px to 150 px
                // apart at scaleX 2 give 3, and scaleY is set to match.
                val scale = view.scaleX * distance / lastDistance
                view.scaleX = scale
                view.scaleY = scale
            }
            // Adds how far the pointers' angle turned since the last event.
            view.rotation += angle(points) - lastAngle
        }
        // The new baseline is taken after the view has moved; since points are in parent
        // coordinates, the view's own change does not shift them.
        remember(view, event, -1)
        onTransform?.invoke(view, event)
    }

    private fun remember(view: View, event: MotionEvent, skipIndex: Int) {
        val points = parentPoints(view, event, skipIndex)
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
}
