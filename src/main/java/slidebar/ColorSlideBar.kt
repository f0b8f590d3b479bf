/*
 * Draws a rounded gradient bar with a circular selector child that the user drags along it, while
 * subclasses supply the gradient, the selector's first layout and the position-to-colour mapping.
 * refresh pulls the linked picker's pure colour, rebuilds the gradient and repositions the
 * selector. Touches set selectorPosition (0..1) and tell the picker to notify. The selector's x is
 * range * selectorPosition, where range is the bar's width minus the selector's size.
 */
package slidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import ixvelio.app.remove.screen.colorpicker.ColorPickerView

/** A horizontal gradient bar linked to a [ColorPickerView]; [resolveColor] turns the selector's position (0..1) into its colour. */
abstract class ColorSlideBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var color: Int = Color.WHITE

    /** A new bar starts at the right end (1). */
    var selectorPosition: Float = 1f

    var colorPickerView: ColorPickerView? = null

    val selector: ImageView = ImageView(context)

    private val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        strokeWidth = 2f
    }
    private val barRect = RectF()

    init {
        // FrameLayout skips onDraw by default, so without this the bar itself would not paint.
        setWillNotDraw(false)
        selector.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            setStroke(3, Color.DKGRAY)
        })
        addView(selector, LayoutParams(0, 0))
    }

    val selectorSize: Int
        get() = measuredHeight

    abstract fun resolveColor(): Int

    abstract fun layoutSelector()

    abstract fun applyGradient(colorPaint: Paint)

    fun refresh() {
        colorPickerView?.let { color = it.pureColor }
        applyGradient(colorPaint)
        placeSelector()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The selector is a square whose side equals the bar's height, so a 40 px tall bar gets a
        // 40x40 circle.
        val spec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        selector.measure(spec, spec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient(colorPaint)
        // A selector still at the right end is laid out by the subclass. Otherwise its saved
        // fraction is reapplied to the new width.
        if (selectorPosition >= 1f) {
            layoutSelector()
        } else {
            placeSelector()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        barRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(barRect, radius, radius, colorPaint)
        canvas.drawRoundRect(barRect, radius, radius, borderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                // coerceAtLeast(1) keeps the division from hitting zero when the bar is no wider
                // than the selector. For example, with width 300 and selector 40 the range is 260,
                // and a touch at x 150 centres the selector there: x = 130, position 0.5.
                val range = (width - selectorSize).coerceAtLeast(1)
                val x = (event.x - selectorSize / 2f).coerceIn(0f, range.toFloat())
                selectorPosition = x / range
                selector.x = x
                colorPickerView?.notifyColor()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun placeSelector() {
        val range = (measuredWidth - selectorSize).coerceAtLeast(0)
        selector.x = range * selectorPosition
    }
}
