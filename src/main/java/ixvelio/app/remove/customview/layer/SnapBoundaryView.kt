/*
 * Draws a white outlined rectangle inset from the view's edges by spacing. It puts filled dots on
 * the four corners and, when showHandles is set, small filled bars on the middle of each side. The
 * inset rectangle is kept in drawingRect: the spacing setter and onLayout rebuild it from the
 * current size, and onDraw only reads it. The constructor reads the XML attributes and must assign
 * spacing, so that drawingRect exists before the first draw.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import ixvelio.app.remove.R.styleable as ProgressStyleable
import app.util.AppUtils

class SnapBoundaryView : View {
    // Properties
    private var strokeWidth = AppUtils.dpToPx(context, 1.5f)
    private var handleRadius = AppUtils.dpToPx(context, 4f)
    /**
     * The initializer does not run the setter, so drawingRect is first built when the constructor
     * assigns spacing. The clamp to handleRadius keeps each corner dot, which is centred on a
     * rectangle corner, inside the view: with radius 4 and spacing 2, the top-left dot would reach
     * past the left and top edges.
     */
    var spacing = handleRadius
        set(value) {
            // Ensure spacing is at least equal to handleRadius
            field = max(handleRadius, value)
            updateDrawingRect()
        }
    private val handleLength = AppUtils.dpToPx(context, 16f)
    private val handleThickness = AppUtils.dpToPx(context, 3f)
    private var showHandles = true

    // Paint objects
    private val strokePaint: Paint
    private val dotPaint: Paint
    private val arrowPaint: Paint

    // Drawing rect with spacing
    private lateinit var drawingRect: RectF

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Read custom attributes (indices into the styleable array)
        context.obtainStyledAttributes(attrs, ProgressStyleable.SnapBoundaryView).apply {
            try {
                showHandles = getBoolean(4, true)
                strokeWidth = getDimension(0, strokeWidth)
                val radius = getDimension(2, handleRadius)
                // These three steps set the order of the clamp: spacing first takes the old radius
                // as its fallback, then the radius is replaced, and the final assignment clamps
                // against the new radius. If handleRadius was 6 px, the attribute gives 12 and
                // there is no spacing attribute, spacing ends at max(12, 6) = 12.
                spacing = handleRadius
                handleRadius = radius
                spacing = getDimension(3, spacing)
            } finally {
                recycle()
            }
        }

        // Initialize paints
        strokePaint = Paint().apply {
            color = Color.WHITE
            this.strokeWidth = this@SnapBoundaryView.strokeWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        // Dot paint
        dotPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // Paint for the optional middle handles
        arrowPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Update drawing rect when view's layout changes
        updateDrawingRect()
    }

    private fun updateDrawingRect() {
        // Before layout, width and height are 0, so the rectangle is inverted (for spacing 12,
        // right is -12) until onLayout rebuilds it with the real size.
        drawingRect = RectF(
            spacing,
            spacing,
            width - spacing,
            height - spacing
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Update stroke width (in case it was changed)
        strokePaint.strokeWidth = strokeWidth

        // Draw main rectangle with spacing
        canvas.drawRect(drawingRect, strokePaint)

        // Draw the four corners as dots
        canvas.drawCircle(drawingRect.left, drawingRect.top, handleRadius, dotPaint)
        canvas.drawCircle(drawingRect.right, drawingRect.top, handleRadius, dotPaint)
        canvas.drawCircle(drawingRect.left, drawingRect.bottom, handleRadius, dotPaint)
        canvas.drawCircle(drawingRect.right, drawingRect.bottom, handleRadius, dotPaint)

        // Draw middle handles if enabled
        if (showHandles) {
            // Top handle
            drawHandle(
                canvas,
                PointF((drawingRect.left + drawingRect.right) / 2, drawingRect.top),
                handleLength,
                handleThickness
            )

            // Bottom handle
            drawHandle(
                canvas,
                PointF((drawingRect.left + drawingRect.right) / 2, drawingRect.bottom),
                handleLength,
                handleThickness
            )

            // Left handle
            drawHandle(
                canvas,
                PointF(drawingRect.left, (drawingRect.top + drawingRect.bottom) / 2),
                handleThickness,
                handleLength
            )

            // Right handle
            drawHandle(
                canvas,
                PointF(drawingRect.right, (drawingRect.top + drawingRect.bottom) / 2),
                handleThickness,
                handleLength
            )
        }
    }

    /**
     * Builds a rectangle of the given width and height centred on center. The top and bottom calls
     * pass handleLength as the width for a horizontal bar, and the left and right calls pass it as
     * the height for a vertical one. For center (100, 12), width 16 and height 3, the bar spans x
     * 92..108 and y 10.5..13.5.
     */
    private fun drawHandle(canvas: Canvas, center: PointF, width: Float, height: Float) {
        val halfWidth = width / 2
        val halfHeight = height / 2

        val handleRect = RectF(
            center.x - halfWidth,
            center.y - halfHeight,
            center.x + halfWidth,
            center.y + halfHeight
        )

        canvas.drawRect(handleRect, arrowPaint)
    }
}
