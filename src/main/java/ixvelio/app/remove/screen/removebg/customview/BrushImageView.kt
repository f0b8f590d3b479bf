/*
 * Strokes are recorded as paths, each with the brush mode and width in force when it began. On
 * every onDraw the overlay is rebuilt from scratch: the mask is fitted to the image's on-screen
 * bounds through imageMatrix, each stroke in undoStack is painted over it in order, and the result
 * is drawn semi-transparent over the photo. drawLineTo grows the current stroke one point at a
 * time and passes both stacks to the listener after each point.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import dt.BrushMode
import java.util.Stack

/**
 * The photo with its subject mask tinted red over it. Strokes are kept in unzoomed view coordinates;
 * [bitmapToEdit] is the mask redrawn from them: erase clears it, restore fills it.
 */
class BrushImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var brushMode = BrushMode.ERASE
    var continuedStroke: Path? = null
    val lastActionPoint = PointF()
    var imageBounds = RectF()
    var drawingRect = RectF()
    val drawingFrame = RectF()
    var bitmapToEdit: Bitmap? = null
    var bitmapCanvas: Canvas? = null
    /**
     * Each entry is (mode, path, width); null entries are skipped when drawing.
     */
    var undoStack = Stack<Triple<BrushMode, Path, Float>?>()
    var redoStack = Stack<Triple<BrushMode, Path, Float>?>()
    var stateUpdateListener: ((Stack<Triple<BrushMode, Path, Float>?>, Stack<Triple<BrushMode, Path, Float>?>) -> Unit)? = null
    /**
     * Half the brush width; a stroke stores twice this value, so 35 gives a 70-pixel line.
     */
    var circleStroke = 35f
    var circleRadius = 1f

    private var mask: Bitmap? = null
    val maskBitmap: Bitmap? get() = mask

    val strokes get() = undoStack

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.RED
    }
    // The mask's white (the subject) becomes opaque red, its black transparent.
    private val maskPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(0f, 0f, 0f, 0f, 255f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f)))
    }
    /**
     * 110 out of 255 shows the overlay at about 43% opacity.
     */
    private val overlayPaint = Paint().apply { alpha = 110 }

    fun setMaskBitmap(bitmap: Bitmap) {
        mask = bitmap
        invalidate()
    }

    fun setOnBrushChange(listener: (Stack<Triple<BrushMode, Path, Float>?>, Stack<Triple<BrushMode, Path, Float>?>) -> Unit) {
        stateUpdateListener = listener
    }

    fun drawLineTo(x: Float, y: Float) {
        val path = continuedStroke
        if (path == null) {
            continuedStroke = Path().apply { moveTo(x, y) }
            // The path is pushed as soon as it starts, and later points change that same Path, so
            // the stroke grows on screen. Starting a stroke discards anything that could be
            // redone. drawLineTo never ends a stroke, so continuedStroke has to be reset to null
            // elsewhere before the next one begins.
            undoStack.add(Triple(brushMode, continuedStroke!!, circleStroke * 2))
            redoStack.clear()
        } else {
            // The previous point is the control and the midpoint is the end, which smooths the
            // line. For example, from (10,10) to a new (20,30) the curve ends at (15,20).
            path.quadTo(lastActionPoint.x, lastActionPoint.y, (x + lastActionPoint.x) / 2, (y + lastActionPoint.y) / 2)
        }
        lastActionPoint.set(x, y)
        invalidate()
        stateUpdateListener?.invoke(undoStack, redoStack)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No overlay is drawn until bitmapToEdit and bitmapCanvas are both set.
        val bitmap = bitmapToEdit ?: return
        val bitmapCanvas = bitmapCanvas ?: return
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        bitmapCanvas.save()
        // The shift maps view coordinates into the bitmap, whose origin is drawingRect's top-left
        // corner.
        bitmapCanvas.translate(-drawingRect.left, -drawingRect.top)
        mask?.let { bitmapCanvas.drawBitmap(it, Rect(0, 0, it.width, it.height), RectF(imageBounds).also { b -> imageMatrix.mapRect(b) }, maskPaint) }
        for (stroke in undoStack) {
            stroke ?: continue
            strokePaint.strokeWidth = stroke.third
            // CLEAR removes both mask and earlier strokes under the path; with no xfermode,
            // restore paints red over them.
            strokePaint.xfermode = if (stroke.first == BrushMode.ERASE) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
            bitmapCanvas.drawPath(stroke.second, strokePaint)
        }
        bitmapCanvas.restore()
        // The edit bitmap is stretched to fill drawingRect.
        canvas.drawBitmap(bitmap, null, drawingRect, overlayPaint)
    }
}
