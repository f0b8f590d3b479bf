/*
 * Draws the object-removal overlays on top of the image: auto-detect boxes, the object masks
 * chosen by the user, text and wire masks, and a brush layer. onDraw paints them in that order,
 * then clears the brush canvas and repaints every brush action into it, so the brush bitmap always
 * comes from the current action list alone. initBrushBitmap must run once imageRect has a size,
 * because every brush draw goes through brushCanvas and is skipped while it is null. Setters store
 * state and invalidate; the mask-toggle and brush-change callbacks are only held here for other
 * code to read.
 */
package ixvelio.app.remove.screen.editor.brushview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.remove.listeners.AutoAiMode
import app.remove.listeners.AutoAiTab
import app.brush.BrushAction
import app.brush.BrushCircle
import app.brush.BrushLine
import app.brush.BrushType
import app.util.dpToPx as toPx
import app.crashlytics.LayoutNotReadyException
import app.onboarding.UiHelpers.decodeBase64Image
import timber.log.Timber
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel

class SnapDrawingView : View {

    private var wireMaskBitmap: Bitmap? = null
    private var textMaskBitmap: Bitmap? = null
    /**
     * These flags combine with the tab, the decoded bitmap and restore mode in shouldDrawTextMask
     * and shouldDrawWireMask.
     */
    private var wireMaskVisible: Boolean = false
    private var textMaskVisible: Boolean = false
    private var restoreMode: Boolean = false
    /**
     * Both callbacks are only stored and returned by their getters; nothing in this class calls
     * them.
     */
    private var toggleMaskSelect: ((String, Boolean) -> Unit)? = null
    private var onBrushChange: (() -> Unit)? = null
    /**
     * Holds the IDs whose masks onDraw paints; this is separate from selectedMaskIds, which
     * decides which boxes are hidden.
     */
    @JvmField val maskSelectedIds = ArrayList<String>()

    /**
     * Returns null when there are no actions, even if the bitmap exists, so an untouched layer
     * reads as no brush.
     */
    fun getBrushBitmap(): Bitmap? {
        return if (brushBitmap != null && brushActions?.isNotEmpty() == true) {
            brushBitmap
        } else {
            null
        }
    }

    val shouldDrawTextMask: Boolean
        get() = selectedAutoAiTab == AutoAiTab.TEXT && textMaskVisible && textMaskBitmap != null && (!restoreMode || selectedAIMode == AutoAiMode.AUTO)

    val shouldDrawWireMask: Boolean
        get() = selectedAutoAiTab == AutoAiTab.WIRE && wireMaskVisible && wireMaskBitmap != null && (!restoreMode || selectedAIMode == AutoAiMode.AUTO)

    @JvmField var brushBitmap: Bitmap? = null
    private var brushCanvas: Canvas? = null
    private var brushActions: List<BrushAction>? = null

    private val autoBoxPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.blue)
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    private val maskPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.red),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private val redStrokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val fillPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
        style = Paint.Style.FILL
        strokeWidth = 1f
        isAntiAlias = true
    }

    private val eraserStrokePaint = Paint().apply {
        // The colour has no effect under CLEAR: every covered pixel becomes fully transparent,
        // which erases earlier red strokes.
        color = 0
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val eraserDotPaint = Paint().apply {
        color = 0
        style = Paint.Style.FILL
        strokeWidth = 1f
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.STROKE
        // Gives the 2dp white outline used for lassos that are not yet closed.
        strokeWidth = 2.toPx(context)
    }

    private val redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.red)
        style = Paint.Style.FILL
        strokeWidth = 2.toPx(context)
    }

    private val eraserFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0
        style = Paint.Style.FILL
        strokeWidth = 2.toPx(context)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    var imageRect = RectF()
    private val matrix = Matrix()
    /**
     * Maps each detected object to its screen rectangle, drawn as a rounded box in AUTO mode.
     */
    val autoBoxRects = HashMap<DetectObjectModel, RectF>()

    /**
     * Maps a mask ID to its base64 image and target rectangle; entries with either part null are
     * not drawn.
     */
    val maskInfoById = LinkedHashMap<String, Pair<String?, RectF?>>()
    @JvmField
    val selectedMaskIds = LinkedHashSet<String>()
    private var selectedAutoAiTab: AutoAiTab = AutoAiTab.OBJECTS
    private var selectedAIMode: AutoAiMode = AutoAiMode.MANUAL
    /**
     * Reads and writes go straight to selectedAIMode; a write does not invalidate.
     */
    var toolMode: AutoAiMode by this::selectedAIMode
    /**
     * Returns the same Matrix instance, so changes made through it are shared with this view.
     */
    val boxMatrix: Matrix get() = matrix
    // The last auto mask drawing, dropped when the tool or image changes.
    var cachedMask: Bitmap? = null
    /**
     * True as soon as any mask ID is in selectedMaskIds.
     */
    val autoMaskDrawn: Boolean get() = selectedMaskIds.isNotEmpty()
    // Masks already removed, which a tap no longer selects.
    val excludedMaskIds = LinkedHashSet<String>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    // Creates the brush bitmap and canvas sized to the image bounds
    fun initBrushBitmap() {
        // Sizes are truncated, so a width or height under 1px counts as not laid out; the error is
        // then logged and both brush fields keep their previous values.
        if (imageRect.width().toInt() != 0 && imageRect.height().toInt() != 0) {
            // The bitmap matches the image size and is drawn at imageRect's top-left, so brush
            // coordinates are relative to that corner.
            val bitmap = Bitmap.createBitmap(imageRect.width().toInt(), imageRect.height().toInt(), Bitmap.Config.ARGB_8888)
            brushCanvas = Canvas(bitmap)
            brushBitmap = bitmap
            return
        }
        val exception = LayoutNotReadyException()
        val logger = Timber.Forest
        logger.i("LogService")
        logger.e(exception, "Image hasn't been laid out yet")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //draw auto ai box
        if (selectedAIMode == AutoAiMode.AUTO) {
            autoBoxRects.forEach { (model, rect) ->
                if (!selectedMaskIds.contains(model.requiredMaskId)) {
                    canvas.drawRoundRect(rect, 8f, 8f, autoBoxPaint)
                }
            }
        }


        val paint = maskPaint
        maskSelectedIds.forEach {
            val (base64, box) = maskInfoById[it] ?: return@forEach
            if (base64 != null && box != null) {
                // Each selected mask is decoded again on every draw.
                val bitmap = decodeBase64Image(context, base64)
                // This sets the view's own alpha, not the paint's, so the whole view, brush layer
                // included, shows at 40%.
                alpha = 0.4f
                canvas.drawBitmap(
                    bitmap,
                    null,
                    box,
                    paint
                )
            }
        }

        if (shouldDrawTextMask) {
            textMaskBitmap?.let {
                alpha = 0.4f
                canvas.drawBitmap(
                    it,
                    null,
                    imageRect,
                    paint
                )
            }
        }

        if (shouldDrawWireMask) {
            wireMaskBitmap?.let {
                alpha = 0.4f
                canvas.drawBitmap(
                    it,
                    null,
                    imageRect,
                    paint
                )
            }
        }

        brushBitmap?.let { bitmap ->
            alpha = 0.4f
            // fillPaint has no xfermode, so the layer is drawn over the masks normally.
            canvas.drawBitmap(bitmap, imageRect.left, imageRect.top, fillPaint)
        }

        // Multiplying by a transparent colour zeroes every pixel, so the loop below rebuilds the
        // layer from the actions alone.
        brushCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)

        brushActions?.forEach { brushAction ->
            when (brushAction.brushType) {
                // Plus strokes paint red into the layer, while minus strokes use the CLEAR paints
                // to cut it away.
                BrushType.BRUSH_PLUS -> {
                    val width = brushAction.brushSize
                    brushAction.brushShapes.forEach {
                        if (it is BrushLine) {
                            // The width is doubled from brushSize, so a size of 15 gives a 30px
                            // stroke.
                            redStrokePaint.strokeWidth = width * 2
                            brushCanvas?.drawLine(it.x1, it.y1, it.x2, it.y2, redStrokePaint)
                        } else if (it is BrushCircle) {
                            brushCanvas?.drawCircle(it.cx, it.cy, it.radius, fillPaint)
                        }
                    }
                }
                BrushType.BRUSH_MINUS -> {
                    val size = brushAction.brushSize
                    brushAction.brushShapes.forEach {
                        if (it is BrushLine) {
                            eraserStrokePaint.strokeWidth = size * 2
                            brushCanvas?.drawLine(it.x1, it.y1, it.x2, it.y2, eraserStrokePaint)

                        } else if (it is BrushCircle) {
                            brushCanvas?.drawCircle(it.cx, it.cy, it.radius, eraserDotPaint)
                        }
                    }
                }
                BrushType.LASSO_PLUS -> {
                    val path = brushAction.path
                    val progressPoint = brushAction.pathPoints
                    // A lasso counts as closed when its first and last points are equal, and only
                    // then is it filled; an open one gets a white outline. pathPoints must not be
                    // empty, because first() throws on an empty list.
                    if (progressPoint.first() == progressPoint.last()) {
                        brushCanvas?.drawPath(path, redPaint)
                    }else{
                        brushCanvas?.drawPath(path, whitePaint)
                    }
                }
                BrushType.LASSO_MINUS -> {
                    val path = brushAction.path
                    val progressPoint = brushAction.pathPoints

                    if (progressPoint.first() == progressPoint.last()) {
                        // A closed minus lasso clears its whole area from the layer.
                        brushCanvas?.drawPath(path, eraserFillPaint)
                    }else{
                        brushCanvas?.drawPath(path, whitePaint)
                    }
                }
                // Restore strokes are drawn by RestoreDrawingView.
                BrushType.RESTORE -> Unit
            }
        }

    }

    fun setBrushActions(brushActions: List<BrushAction>) {
        // The list is kept as given and redrawn in full on each draw.
        this.brushActions = brushActions
        invalidate()
    }

    fun setOnBrushChange(onBrushChange: (() -> Unit)?){
        this.onBrushChange = onBrushChange
    }

    fun setToggleMaskSelect(toggleMaskSelect: ((String, Boolean) -> Unit)?){
        this.toggleMaskSelect = toggleMaskSelect
    }

    fun getToggleMaskSelect() = toggleMaskSelect
    fun getOnBrushChange() = onBrushChange
    fun getMaskSelectedIds(): List<String> {
        return maskSelectedIds
    }

    fun setTextMaskVisibility(visible: Boolean) {
        textMaskVisible = visible
        invalidate()
    }

    fun setWireMaskVisibility(visible: Boolean){
        wireMaskVisible = visible
        invalidate()
    }

    fun setRestoreMode(restoreMode: Boolean) {
        this.restoreMode = restoreMode
        invalidate()
    }

    fun setSelectedAutoAiTab(autoAiTab: AutoAiTab) {
        selectedAutoAiTab = autoAiTab
        invalidate()
    }

    fun setTextMask(textMask: String) {
        if (textMaskBitmap == null) {
            // Decoding happens only while no text mask is held, so later calls are ignored; an
            // empty string leaves it null, so a later call can still set it.
            textMaskBitmap = if (textMask.isNotEmpty())
                decodeBase64Image(context, textMask)
            else null
            invalidate()
        }
    }

    fun setWireMask(wireMask: String) {
        if (wireMaskBitmap == null) {
            // Follows the same once-only rule as the text mask.
            wireMaskBitmap = if (wireMask.isNotEmpty())
                decodeBase64Image(context, wireMask)
            else null
            invalidate()
        }
    }

    var activePath: Path? = null

    /** Starts the brush layer afresh: what was painted into it is gone. */
    fun resetState() {
        // Dropping the bitmap before initBrushBitmap gives a blank layer sized to imageRect; if
        // imageRect has no size, brushBitmap stays null.
        brushBitmap = null
        initBrushBitmap()
    }
}
