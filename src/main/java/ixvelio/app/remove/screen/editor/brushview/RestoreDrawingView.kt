/*
 * Builds a restore mask from brush strokes and uses it to bring the original image back inside
 * them. On each draw with a non-empty action list, the mask canvas is cleared and the mask bitmap
 * is drawn onto the view. Every stroke is then painted into the mask with a blur sized to its
 * brush. Last, the original bitmap is drawn into the mask with SRC_IN, so original pixels remain
 * only where strokes were painted. setBrushActions should run before drawing, since it builds the
 * blur filters each stroke looks up.
 */
package ixvelio.app.remove.screen.editor.brushview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.MaskFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.brush.BrushAction
import app.brush.BrushCircle
import app.brush.BrushLine
import ixvelio.app.remove.R

class RestoreDrawingView : View {
    private var brushActions: List<BrushAction>? = null

    private var originalBitmap: Bitmap? = null
    /**
     * The JVM getter is renamed because the property's default getter would clash with the
     * getMaskBitmap function declared below.
     */
    @get:JvmName("drawingBitmap")
    var maskBitmap: Bitmap? = null
    /**
     * maskBitmap and maskCanvas are assigned from outside this class; strokes reach the mask only
     * while maskCanvas is set.
     */
    var maskCanvas: Canvas? = null

    private val bitmapPaint = Paint()
    private val restorePaint = Paint().apply {
        // SRC_IN keeps the source only where the destination already has alpha, scaled by that
        // alpha, so blurred stroke edges fade the original out softly.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL)
    }
    private val fillPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
        style = Paint.Style.FILL
        strokeWidth = 1f
        // ADD sums overlapping dots instead of replacing them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL)
    }

    var maskRect = RectF()
    var originalRect = RectF()

    /**
     * Returns null when there are no actions, so callers cannot mistake a blank mask for a painted
     * one.
     */
    fun getMaskBitmap(): Bitmap? {
        return if (maskBitmap != null && brushActions?.isNotEmpty() == true) {
            maskBitmap
        } else {
            null
        }
    }

    /**
     * Holds one blur per brush size and is rebuilt by setBrushActions; sizes 20, 20 and 40 give
     * two entries, with blur radii 20 and 40.
     */
    private val blurFilters = HashMap<Float, MaskFilter>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        brushActions?.let { brushActions ->
            if (brushActions.isNotEmpty()) {
                // MULTIPLY with a transparent source multiplies every pixel by zero, clearing the
                // mask before the strokes are repainted.
                maskCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)

                maskBitmap?.let { maskBitmap ->
                    canvas.drawBitmap(maskBitmap, maskRect.left, maskRect.top, bitmapPaint)
                }

                for (brushAction in brushActions) {
                    brushAction.brushShapes.forEach { shape ->
                        val brushWidth = brushAction.brushSize
                        when (shape) {
                            is BrushLine -> {
                                strokePaint.strokeWidth = brushWidth
                                // The lookup replaces the 8px blur set at construction; a size
                                // missing from the map leaves the stroke unblurred.
                                strokePaint.maskFilter = blurFilters[brushWidth]
                                maskCanvas?.drawLine(shape.x1, shape.y1, shape.x2, shape.y2, strokePaint)
                            }
                            is BrushCircle -> {
                                fillPaint.maskFilter = blurFilters[brushWidth]
                                // Dots are drawn at half the stored radius, so a radius of 30
                                // gives a 15px circle.
                                maskCanvas?.drawCircle(shape.cx, shape.cy, (shape.radius/2), fillPaint)
                            }
                        }
                    }
                }

                // Scaled to fill originalRect; under SRC_IN the original stays visible only
                // beneath the painted strokes.
                originalBitmap?.let { originalBitmap ->
                    maskCanvas?.drawBitmap(
                        originalBitmap,
                        null,
                        originalRect,
                        restorePaint
                    )
                }
            }
        }
    }

    fun setBrushActions(brushActions: List<BrushAction>){
        this.brushActions = brushActions
        val sizes = brushActions.map { t -> t.brushSize }.distinct()
        blurFilters.clear()
        for (size in sizes) {
            blurFilters[size] = BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL)
        }
        invalidate()
    }

    fun setOriginalBitmap(bitmap: Bitmap){
        // There is no invalidate here, so the new bitmap shows at the next draw.
        originalBitmap = bitmap
    }
}
