/*
 * Inside a rounded clip, paints another view shifted so that its point (panX, panY) lands at this
 * view's centre. When active, it also draws a filled and stroked circle of the given radius over
 * that centre. The owner sets the public fields and then invalidates, and onSizeChanged must have
 * run for the clip to match the current size.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import ixvelio.app.remove.R

class MagnifierView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val clipPath = Path()
    private val matrix = Matrix()
    private val cornerRadius: Float =
        resources.getDimensionPixelSize(R.dimen.magnifier_radius_2dp).toFloat()
    private val strokePaint =
        Paint().apply {
            color = Color.WHITE
            strokeWidth =
                resources.getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width).toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

    private val fillPaint =
        Paint().apply {
            color = Color.parseColor("#66FFFFFF")
            strokeWidth =
                resources.getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width).toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }

    var content: View? = null
    var panX = 0f
    var panY = 0f
    var radius = 0f
    var active = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Rewinding drops the old outline but keeps the path's memory, so a resize replaces the
        // shape instead of adding a second one.
        clipPath.rewind()
        clipPath.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        val contentPanX = width / 2f
        val contentPanY = height / 2f
        content?.let {
            canvas.setMatrix(matrix)
            // For a 200 by 200 view with pan (500, 300), this translates by (-400, -200), which
            // puts content point (500, 300) at (100, 100). Only a translation is added here.
            canvas.translate(contentPanX - panX, contentPanY - panY)
            it.draw(canvas)
        }
        // Restoring removes the clip, so the circle below is not cut by the rounded corners.
        canvas.restore()
        if (active && content != null) {
            val ret = radius
            // The circle is centred on the view centre, where the panned point is shown, on any
            // canvas shape.
            val cx: Float = min(canvas.width, canvas.height) / 2f
            val circle = PointF(contentPanX, contentPanY)
            // Fill first, then stroke, so the outline sits on top of the fill.
            canvas.drawCircle(circle.x, circle.y, ret, fillPaint)
            canvas.drawCircle(circle.x, circle.y, ret, strokePaint)
        }
    }
}
