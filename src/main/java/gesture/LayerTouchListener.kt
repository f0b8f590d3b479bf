package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/** The touch listener of a movable layer's boundary: fingers move, scale and rotate it, and the [rotateView] and [resizeView] handles turn and scale it about its centre. */
@SuppressLint("ClickableViewAccessibility")
class LayerTouchListener(
    context: Context,
    gestureListener: GestureDetector.OnGestureListener?,
    private val rotateView: View?,
    private val resizeView: View?,
    private val onTransformEnd: View.OnClickListener?,
    private val onTransform: ((View) -> Any?)?,
) : View.OnTouchListener {

    private val gestureDetector = gestureListener?.let { GestureDetector(context, it) }

    /** The layer last touched; the handles act on it, or on their parent before any touch. */
    private var layer: View? = null
    private var lastCentroid: PointF? = null
    private var lastDistance = 0f
    private var lastAngle = 0f
    private var transformed = false

    // Handle drags, read in screen coordinates.
    private var handleStartAngle = 0f
    private var handleStartDistance = 0f
    private var handleStartRotation = 0f
    private var handleStartScale = 1f

    init {
        rotateView?.setOnTouchListener { handle, event -> onHandleTouch(handle, event, rotate = true) }
        resizeView?.setOnTouchListener { handle, event -> onHandleTouch(handle, event, rotate = false) }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        layer = view
        // The detector reads the finger on screen: the layer moves with it, so in the layer's own
        // coordinates a drag would never leave the tap region.
        gestureDetector?.let { detector ->
            val onScreen = MotionEvent.obtain(event)
            onScreen.setLocation(event.rawX, event.rawY)
            detector.onTouchEvent(onScreen)
            onScreen.recycle()
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                transformed = false
                remember(view, event, -1)
            }
            MotionEvent.ACTION_POINTER_DOWN -> remember(view, event, -1)
            // The lifted pointer is still in this event, so it is left out of the new baseline.
            MotionEvent.ACTION_POINTER_UP -> remember(view, event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> move(view, event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastCentroid = null
                if (transformed) onTransformEnd?.onClick(view)
                transformed = false
            }
        }
        return true
    }

    private fun move(view: View, event: MotionEvent) {
        val previous = lastCentroid ?: return
        val points = parentPoints(view, event, -1)
        val centroid = centroid(points)
        view.translationX += centroid.x - previous.x
        view.translationY += centroid.y - previous.y
        // The next baseline is these points, read before the view's matrix changes.
        lastCentroid = centroid
        if (points.size >= 2) {
            val distance = distance(points)
            if (lastDistance > 0f && distance > 0f) {
                val scale = view.scaleX * distance / lastDistance
                view.scaleX = scale
                view.scaleY = scale
            }
            val angle = angle(points)
            view.rotation += angle - lastAngle
            lastDistance = distance
            lastAngle = angle
        }
        transformed = true
        onTransform?.invoke(view)
    }

    private fun onHandleTouch(handle: View, event: MotionEvent, rotate: Boolean): Boolean {
        val view = layer ?: (handle.parent as? View) ?: return false
        val center = screenCenter(view)
        val dx = event.rawX - center.x
        val dy = event.rawY - center.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                transformed = false
                handleStartAngle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
                handleStartDistance = hypot(dx, dy)
                handleStartRotation = view.rotation
                handleStartScale = view.scaleX
            }
            MotionEvent.ACTION_MOVE -> {
                if (rotate) {
                    val angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
                    view.rotation = handleStartRotation + angle - handleStartAngle
                } else {
                    val distance = hypot(dx, dy)
                    if (handleStartDistance <= 0f || distance <= 0f) return true
                    val scale = handleStartScale * distance / handleStartDistance
                    view.scaleX = scale
                    view.scaleY = scale
                }
                transformed = true
                onTransform?.invoke(view)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (transformed) onTransformEnd?.onClick(view)
                transformed = false
            }
        }
        return true
    }

    /** The layer's pivot (its centre unless changed), which rotation and scale leave in place, on screen. */
    private fun screenCenter(view: View): PointF {
        val location = IntArray(2)
        val parent = view.parent as? View
        parent?.getLocationOnScreen(location)
        return PointF(
            location[0] + view.left + view.pivotX + view.translationX,
            location[1] + view.top + view.pivotY + view.translationY,
        )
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
