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

/**
 * A horizontal bar linked to a [ColorPickerView]. It paints a gradient built from the picker's
 * current color and a round selector the user drags; [selectorPosition] (0..1) is where the
 * selector stands, and [resolveColor] turns it into the color the bar stands for.
 */
abstract class ColorSlideBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** The picker's color (hue and saturation at full value) the gradient is built from. */
    var color: Int = Color.WHITE

    /** 0 at the left end, 1 at the right end; a new bar starts at the right end. */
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
        setWillNotDraw(false)
        selector.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            setStroke(3, Color.DKGRAY)
        })
        addView(selector, LayoutParams(0, 0))
    }

    /** The selector is a circle as tall as the bar. */
    val selectorSize: Int
        get() = measuredHeight

    /** The color that the bar stands for at the selector's position. */
    abstract fun resolveColor(): Int

    /** Puts the selector at its starting place once the bar has been measured. */
    abstract fun layoutSelector()

    /** Sets the gradient of the bar on the paint. */
    abstract fun applyGradient(colorPaint: Paint)

    /** Takes the picker's current color again and repaints the gradient. */
    fun refresh() {
        colorPickerView?.let { color = it.pureColor }
        applyGradient(colorPaint)
        placeSelector()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The selector is measured again as a square as tall as the bar.
        val spec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        selector.measure(spec, spec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient(colorPaint)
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
