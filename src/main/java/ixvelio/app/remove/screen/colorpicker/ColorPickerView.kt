/*
 * A square-fitting color wheel with a ring selector. A touch picks a fully bright color from its
 * angle and distance to the centre, stores it in pureColor, moves the selector there, refreshes
 * the linked alpha and brightness bars and reports the resolved color to the listener. Each size
 * change rebuilds the wheel drawable from a blank bitmap of the smaller side and puts the selector
 * back in the centre.
 */
package ixvelio.app.remove.screen.colorpicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import colorpicker.ColorWheelDrawable
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/** A hue and saturation wheel; the linked alpha and brightness bars give the final color. */
class ColorPickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var alphaSlideBar: AlphaSlideBar? = null
    var brightnessSlideBar: BrightnessSlideBar? = null

    var pureColor: Int = Color.WHITE
        private set

    private var listener: ((Int) -> Unit)? = null
    private val wheel = ImageView(context)
    private val selector = ImageView(context)
    /**
     * 24 dp in pixels, e.g. 72 on a screen of density 3.0; half of it centres the selector on a
     * point.
     */
    private val selectorSize = (24 * resources.displayMetrics.density).toInt()

    init {
        addView(wheel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        selector.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(4, Color.DKGRAY)
        })
        addView(selector, LayoutParams(selectorSize, selectorSize))
    }

    fun setColorPickerViewListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** The final color: the brightness bar's, else the alpha bar's, else the pure color. */
    fun notifyColor() {
        val color = brightnessSlideBar?.resolveColor() ?: alphaSlideBar?.resolveColor() ?: pureColor
        listener?.invoke(color)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size is skipped, since createBitmap throws for it.
        if (w > 0 && h > 0) {
            val size = min(w, h)
            wheel.setImageDrawable(ColorWheelDrawable(resources, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)))
            moveSelector(w / 2f, h / 2f)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Stops a scrolling parent from taking over the drag, so later moves still reach
                // this view.
                parent?.requestDisallowInterceptTouchEvent(true)
                pickColor(event.x, event.y)
                // Returning true claims the gesture, so the MOVE and UP events that follow come
                // here.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /** The angle from the centre gives the hue, distance over the radius the saturation. */
    private fun pickColor(x: Float, y: Float) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f
        // A view with no size yet has no wheel to pick from.
        if (radius <= 0f) return
        var dx = x - cx
        var dy = y - cy
        val distance = hypot(dx, dy)
        // A touch outside the circle is pulled back onto its edge along the same direction, e.g.
        // radius 100 and a touch 200 to the right becomes 100 to the right.
        if (distance > radius) {
            dx *= radius / distance
            dy *= radius / distance
        }
        // The wheel runs clockwise from red through magenta, so the hue counts the other way round.
        var hue = -Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
        // E.g. a touch straight below the centre: atan2 gives 90 degrees because y grows downward,
        // so hue is -90, then 270.
        if (hue < 0f) hue += 360f
        // distance is the unclamped value, so min caps saturation at 1 beyond the rim; 50 from the
        // centre of a radius-100 wheel gives 0.5.
        val saturation = min(distance / radius, 1f)
        // Value is fixed at 1, so pureColor is always fully bright and opaque.
        pureColor = Color.HSVToColor(floatArrayOf(hue, saturation, 1f))
        moveSelector(cx + dx, cy + dy)
        // The bars refresh before notifyColor asks them to resolve the final color.
        alphaSlideBar?.refresh()
        brightnessSlideBar?.refresh()
        notifyColor()
    }

    private fun moveSelector(x: Float, y: Float) {
        selector.x = x - selectorSize / 2f
        selector.y = y - selectorSize / 2f
    }
}
