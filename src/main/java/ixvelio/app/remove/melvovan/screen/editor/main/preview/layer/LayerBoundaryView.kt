/*
 * Draws a selection frame around a layer. The frame is a rectangle inset from the view's edges,
 * with a filled dot on each corner. When resizable is set, it also draws two rounded handles
 * centred on the left and right edges, and a handle switches to the accent color while pressed.
 * Touch handling only records which handle a down event landed near and clears that on up or
 * cancel, then defers to View for the actual result. drawingRect is rebuilt on every layout and
 * whenever spacing changes.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.media.dpToPx
import ixvelio.app.remove.R.styleable as ProgressStyleable
import kotlin.math.max
import kotlin.math.min
import ixvelio.app.remove.R

class LayerBoundaryView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    lateinit var drawingRect: RectF
    private var rightPressed = false
    private var leftPressed = false
    lateinit var borderPaint: Paint
    lateinit var cornerPaint: Paint
    /**
     * Pixel sizes; border width and corner radius can be overridden from XML attributes in init.
     */
    private var borderWidth = dpToPx(1.5f).toFloat()
    private var cornerRadius = dpToPx(4f).toFloat()
    var resizable: Boolean = false

    /**
     * Half the handle height is capped at 16dp, but shrinks on short views so the handle stays
     * clear of the corner dots. Example with radius 8px and height 100: (100 - 16) / 2 = 42,
     * capped to 32 when 16dp is 32px.
     */
    private fun getHalfResizeViewHeight() = min(
        (height - cornerRadius.toInt() * 2) / 2,
        dpToPx(16f)
    )

    private fun getLeftResizeRect(): RectF = RectF(
        drawingRect.left - cornerRadius,
        (drawingRect.top + drawingRect.bottom) / 2 - getHalfResizeViewHeight(),
        drawingRect.left + cornerRadius,
        (drawingRect.top + drawingRect.bottom) / 2 + getHalfResizeViewHeight()
    )

    private fun getRightResizeRect(): RectF = RectF(
        drawingRect.right - cornerRadius,
        (drawingRect.top + drawingRect.bottom) / 2 - getHalfResizeViewHeight(),
        drawingRect.right + cornerRadius,
        (drawingRect.top + drawingRect.bottom) / 2 + getHalfResizeViewHeight()
    )

    /**
     * Inset of drawingRect from each view edge; setSpacing never lets it fall below cornerRadius,
     * so the corner dots are not clipped.
     */
    private var spacing = cornerRadius

    private fun setSpacing(value: Float) {
        spacing = max(cornerRadius, value)
        updateDrawingRect()
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, ProgressStyleable.LayerBoundaryView, 0, 0)
        try {
            // Reads styleable entries by position. The first setSpacing call also assigns the
            // lateinit drawingRect, so onDraw cannot fail before the first layout. cornerRadius is
            // updated only afterwards, and the final setSpacing clamps the XML spacing, or the
            // current one, to at least the new radius. Example: spacing 8, XML radius 12 and no
            // spacing attribute gives max(12, 8) = 12.
            borderWidth = ta.getDimension(0, borderWidth)
            val radius = ta.getDimension(2, cornerRadius)
            setSpacing(cornerRadius)
            cornerRadius = radius
            setSpacing(ta.getDimension(3, spacing))
        } finally {
            ta.recycle()
        }

        // Builds both paints in the accent color from resources; a later setColor call replaces
        // them.
        val color = getColor()
        setColor(color)
    }

    private fun getColor(): Int {
        return ContextCompat.getColor(context, R.color.blue)
    }

    fun setColor(color: Int) {
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        cornerPaint = createPaint(color)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // vẽ rect
        borderPaint.strokeWidth = borderWidth
        canvas.drawRect(drawingRect, borderPaint)

        // vẽ 4 chấm tròn ở góc
        canvas.drawCircle(drawingRect.left, drawingRect.top, cornerRadius, cornerPaint)
        canvas.drawCircle(drawingRect.right, drawingRect.top, cornerRadius, cornerPaint)
        canvas.drawCircle(drawingRect.left, drawingRect.bottom, cornerRadius, cornerPaint)
        canvas.drawCircle(drawingRect.right, drawingRect.bottom, cornerRadius, cornerPaint)

        if (resizable) {
            // Handles use an 8dp corner radius and new fill paints on every draw, so the pressed
            // color shows on the next redraw after a touch change.
            val radius = dpToPx(8f).toFloat()
            val colorLeft = if (leftPressed) getColor() else (Color.WHITE)
            val colorRight = if (rightPressed) getColor() else (Color.WHITE)

            canvas.drawRoundRect(
                getLeftResizeRect(),
                radius, radius,
                createPaint(colorLeft)
            )
            canvas.drawRoundRect(
                getRightResizeRect(),
                radius, radius,
                createPaint(colorRight)
            )
        }
    }

    override fun onLayout(c: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(c, l, t, r, b)
        updateDrawingRect()
    }


    /**
     * Coordinates are local to the view, starting at 0. Before layout the width is 0, so right and
     * bottom are negative until onLayout calls this again.
     */
    fun updateDrawingRect() {
        // drawingRect is built from the view's own bounds, starting at 0, inset by spacing
        // on every side.
        drawingRect = RectF(
            spacing,
            spacing,
            width - spacing,
            height - spacing
        )
    }

    /**
     * Without handles this view adds no behaviour; with them it only flips the pressed flags and
     * still returns View's own result.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!resizable) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both flags can be true at once if the handles lie within the touch tolerance of
                // each other on a narrow view.
                leftPressed = isPointNearRect(getLeftResizeRect(), event.x, event.y)
                rightPressed = isPointNearRect(getRightResizeRect(), event.x, event.y)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                leftPressed = false
                rightPressed = false
            }
        }

        return super.onTouchEvent(event)
    }

    companion object {

        fun createPaint(color: Int): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = color
                style = Paint.Style.FILL
                isAntiAlias = true
            }
        }

        fun isPointNearRect(rect: RectF, x: Float, y: Float): Boolean {
            // The 10-pixel tolerance is fixed in pixels, not dp, and widens the rect on every
            // side.
            val threshold = 10f
            return x <= rect.right + threshold && rect.left - threshold <= x &&
                    y <= rect.bottom + threshold && rect.top - threshold <= y
        }
    }
}
