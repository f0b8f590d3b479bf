/*
 * A zoomable container that inflates the editing pad layout, binds its image and drawing child
 * views, and turns touches into either manual brush or lasso strokes or taps that toggle detected
 * objects. Touch events go from the listener set in init through handleTouch to the down, move and
 * up handlers. Those handlers share mode, downX, downY and lassoFinished across one gesture and
 * convert screen points to image points with the zoom engine's realZoom and pan. Strokes are
 * stored in brushState, and whenever imgMain's mapped area changes, rescaleActions scales the undo
 * and redo stacks and rebuilds the drawing views' bitmaps and object boxes to match.
 */
package ixvelio.app.remove.screen.editor.brushview

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.brush.BrushAction
import app.brush.BrushCircle
import app.brush.BrushLine
import app.brush.BrushRecorder
import app.brush.BrushType
import app.brush.BrushViewUpdater
import brush.TouchMode
import com.otaliastudios.zoom.ZoomLayout
import app.ui.binding.DrawingToolBinding
import graphics.mapDrawableRect
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.network.model.DetectObjectModel
import app.remove.listeners.AutoAiMode
import app.remove.listeners.AutoAiTab
import ui.afterDelay
import java.util.Stack
import kotlin.math.abs
import kotlin.math.sqrt

// The pad's views under the names it gives them in the shared drawing binding.
val DrawingToolBinding.imgMain get() = previewImage as ImageView
/**
 * Each alias casts a field of the binding with `as`, so a field holding a different view type
 * throws ClassCastException on first access.
 */
val DrawingToolBinding.imgMainHighQuality get() = rootLayout as ImageView
val DrawingToolBinding.imgOriginal get() = maskImage as ImageView
val DrawingToolBinding.restoreDrawingView get() = drawingView as RestoreDrawingView
val DrawingToolBinding.vIxveLio get() = toolView as SnapDrawingView

class IxveLioPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ZoomLayout(context, attrs, 0) {
    /**
     * Only used in the exception message thrown from onMeasure.
     */
    private val TAG = "IxveLioPadView"

    /**
     * Tracks the current gesture. It is TOUCH after the first finger goes down, DRAG once a second
     * finger lands and NONE after a secondary finger lifts, and only TOUCH lets moves add brush
     * points.
     */
    private var mode = TouchMode.NONE
    private var downX = 0f
    private var downY = 0f

    // Set when a secondary pointer goes up, so the following release does not draw
    private var lassoFinished = false

    /**
     * Re-runs rescaleActions on every layout pass of imgMain. rescaleActions returns early when
     * the mapped rect is unchanged.
     */
    private val rescaleLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        rescaleActions()
    }

    private var touchMoved = false

    /**
     * When false, taps in automatic tools neither toggle a mask nor call performClick.
     */
    private var maskClickable = true
    /**
     * Receives a mask id and its new selected state, both from taps handled here and from the
     * drawing view's own callback.
     */
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null
    var onBrushChange: (() -> Unit)? = null

    private var miniMapView: MiniMapImageView? = null

    /**
     * MANUAL sends moves and releases into brushState, while any other tool treats releases as
     * taps on detected boxes.
     */
    private var currentTool = AutoAiMode.MANUAL

    /**
     * Only the first bitmap also becomes the original image and the restore view's source.
     */
    private var firstImage = true

    /**
     * Exposed as brushSize. Half of it is used as the magnifier radius.
     */
    private var lassoRadius = 70f

    // Encapsulated brush state
    @JvmField
    val brushState = BrushRecorder()

    @JvmField
    val binding: DrawingToolBinding

    /**
     * The zoom range is 1x to 4x, and fling and one-finger scroll start disabled because the
     * manual tool is the default. In that tool a single finger draws, and setCurrentTool toggles
     * these settings later.
     */
    init {
        setMinZoom(1.0f)
        setMaxZoom(4.0f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)
        setOnTouchListener { _, event ->
            handleTouch(event)
            // Returning false lets the view's own touch handling run as well, so the zoom engine
            // still sees the same events for pinch and pan.
            false
        }
        // Inflated without attaching, then added explicitly as the single content child of the
        // zoom layout.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.snap_edit_pad_view, this, false)
        addView(view)

        // Bind the inflated layout, failing on the first missing child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup throws a NullPointerException naming the missing view's resource, so a
        // layout without any of these children fails during construction.
        val imgMain = ViewBindings.findChildViewById<ImageView>(view, R.id.imgMain)
            ?: throw missingView(R.id.imgMain)
        val imgMainHighQuality = ViewBindings.findChildViewById<ImageView>(view, R.id.imgMainHighQuality)
            ?: throw missingView(R.id.imgMainHighQuality)
        val imgOriginal = ViewBindings.findChildViewById<ImageView>(view, R.id.imgOriginal)
            ?: throw missingView(R.id.imgOriginal)
        val restoreDrawingView = ViewBindings.findChildViewById<RestoreDrawingView>(view, R.id.restore_drawing_view)
            ?: throw missingView(R.id.restore_drawing_view)
        val vIxveLio = ViewBindings.findChildViewById<SnapDrawingView>(view, R.id.vIxveLio)
            ?: throw missingView(R.id.vIxveLio)
        val watermarkContainer = ViewBindings.findChildViewById<View>(view, R.id.watermark_container)
            ?: throw missingView(R.id.watermark_container)

        // The root cast to FrameLayout throws if the layout's root is another view type.
        binding = DrawingToolBinding(
            view as FrameLayout,
            imgMain,
            imgMainHighQuality,
            imgOriginal,
            restoreDrawingView,
            vIxveLio,
            null
        )
        // Forwards through the nullable properties, so callbacks assigned after construction still
        // receive events.
        vIxveLio.setToggleMaskSelect { maskId, selected -> toggleMaskSelect?.invoke(maskId, selected) }
        binding.vIxveLio.setOnBrushChange { onBrushChange?.invoke() }
        // The updater keeps a reference back to this pad. Later code reaches the child views
        // through its padView.
        brushState.viewUpdater = BrushViewUpdater(this)
    }

    fun getCurrentTool(): AutoAiMode = currentTool

    /**
     * Switching to MANUAL from a different tool, while an auto mask is drawn, clears the selection
     * and cached mask and resets the brush bitmap. Staying in MANUAL keeps them.
     */
    fun setCurrentTool(o: AutoAiMode) {
        currentTool = o
        val e = binding.vIxveLio
        // Reset state when switching to manual tool
        if (e.toolMode != o && o == AutoAiMode.MANUAL && e.autoMaskDrawn) {
            e.selectedMaskIds.clear()
            e.cachedMask = null
            e.initBrushBitmap()
            e.invalidate()
        }
        e.toolMode = o
        e.invalidate()
        // One-finger scroll and fling are on only outside MANUAL, so in MANUAL a single finger
        // draws instead of panning.
        setOneFingerScrollEnabled(o != AutoAiMode.MANUAL)
        setFlingEnabled(o != AutoAiMode.MANUAL)
    }


    fun getBrushBitmap(): Bitmap? = binding.vIxveLio.getBrushBitmap()

    fun getRestoreMaskBitmap(): Bitmap? = binding.restoreDrawingView.getMaskBitmap()

    /**
     * This and getRestorePaths split the history by type, so together they return every recorded
     * action exactly once.
     */
    fun getBrushPaths(): List<BrushAction> = brushState.actionHistory.filter { it.brushType != BrushType.RESTORE }

    fun getRestorePaths(): List<BrushAction> = brushState.actionHistory.filter { it.brushType == BrushType.RESTORE }
    /**
     * Both stacks are emptied and both drawing views get an empty action list. If viewUpdater is
     * null, the stacks are cleared but the views keep showing their old strokes.
     */
    fun clearActions() {
        brushState.actionHistory.clear()
        brushState.redoStack.clear()
        brushState.viewUpdater?.apply {
            val d1 = padView.binding.restoreDrawingView
            val a2 = emptyList<BrushAction>()
            d1.setBrushActions(a2)
            val e2 = padView.binding.vIxveLio
            e2.setBrushActions(a2)
        }
    }

    fun canUndo(): Boolean = brushState.actionHistory.isNotEmpty()
    fun canRedo(): Boolean = brushState.redoStack.isNotEmpty()
    fun getSelectedIds(): List<String> = binding.vIxveLio.maskSelectedIds
    /**
     * Returns the types of detected objects whose mask id is currently selected, in autoBoxRects
     * key order. Objects with a null type are dropped.
     */
    fun getSelectedObjectTypes(): List<String> {
        val e = binding.vIxveLio
        val list =
            e.autoBoxRects.keys.filter { e.selectedMaskIds.contains(it.requiredMaskId) }
        return list.mapNotNull(DetectObjectModel::type)
    }


    fun setSelectedAutoAiTab(autoAiTab: AutoAiTab) = binding.vIxveLio.setSelectedAutoAiTab(autoAiTab)

    fun setTextMask(textMask: String) = binding.vIxveLio.setTextMask(textMask)

    fun setTextMaskVisibility(z: Boolean) = binding.vIxveLio.setTextMaskVisibility(z)

    fun setWireMask(wireMask: String) = binding.vIxveLio.setWireMask(wireMask)

    fun setWireMaskVisibility(z: Boolean) = binding.vIxveLio.setWireMaskVisibility(z)

    /**
     * Zeroes the down position as well, so handleTouchDown must record the coordinates after
     * calling this.
     */
    private fun setMode(value: TouchMode) {
        mode = value
        downX = 0f
        downY = 0f
    }

    /**
     * Takes the full size offered by EXACTLY or AT_MOST specs and lets children be at most that
     * size, so they can be smaller than the pad.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Ensure we have proper dimensions
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("$TAG must be used with fixed dimensions (e.g. match_parent)")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)

        // Measure children with at most the known dimensions
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rescale actions when layout changes
        binding.imgMain.removeOnLayoutChangeListener(rescaleLayoutListener)
        // Removing before adding keeps exactly one registration however often the size changes.
        binding.imgMain.addOnLayoutChangeListener(rescaleLayoutListener)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        binding.imgMain.setImageBitmap(bitmap)
        if (firstImage) {
            binding.imgOriginal.setImageBitmap(bitmap)
            val f1 = binding.imgMain
            // After 300 ms the brush-change callback fires once, so listeners can react when the
            // first image is in place.
            f1.afterDelay(300L) {
                onBrushChange?.invoke()
            }
            binding.restoreDrawingView.setOriginalBitmap(bitmap)
            firstImage = false
        } else {
            // Later images only drop the cached mask and reset the brush bitmap. The action
            // history is kept.
            val e = binding.vIxveLio
            // Reset state when setting new image
            e.cachedMask = null
            e.initBrushBitmap()
            e.invalidate()
        }
    }

    fun setImageBitmapHighQuality(bitmap: Bitmap?) {
        binding.imgMainHighQuality.setImageBitmap(bitmap)
        val b1 = binding.imgMainHighQuality
        // A null bitmap hides the high-quality layer, and a non-null one shows it over the main
        // image.
        b1.visibility = when (bitmap != null) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Adds the ids when z is true and removes them otherwise, then redraws. Unlike a tap, this
     * does not call toggleMaskSelect.
     */
    fun updateMaskSelection(maskIds: List<String>, z: Boolean) {
        val e = binding.vIxveLio
        val a1 = e.selectedMaskIds
        when (z) {
            true -> a1.addAll(maskIds)
            else -> a1.removeAll(maskIds)
        }
        e.invalidate()
    }


    /**
     * Each box is read as left, top, right, bottom in drawable coordinates and mapped through
     * boxMatrix into view space. The mapped rect is stored both per object and per mask id with
     * its mask.
     */
    fun setDetectedObjects(model: List<DetectObjectModel>) {
        val e = binding.vIxveLio
        val m1 = e.autoBoxRects
        m1.clear()
        model.forEach {
            val f1 = RectF(it.box[0], it.box[1], it.box[2], it.box[3])
            e.boxMatrix.mapRect(f1)
            m1[it] = f1
            e.maskInfoById[it.requiredMaskId] = Pair(it.mask, f1)
        }
        e.invalidate()
    }

    fun setMaskClickable(k: Boolean) {
        maskClickable = k
    }

    /**
     * The mini map stays hidden until showMagnifier is called during a manual drag. If it is not
     * laid out yet, it is hidden from a layout listener instead.
     */
    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        this.miniMapView = miniMapImageView
        val isReady = ViewCompat.isLaidOut(miniMapImageView) && !miniMapImageView.isLayoutRequested
        if (!isReady) {
            miniMapImageView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                miniMapImageView.visibility = View.GONE
            }
        } else {
            miniMapImageView.visibility = View.GONE
        }
    }

    private fun handleTouch(event: MotionEvent) {
        // Masking drops the pointer index bits, so secondary pointer events are matched regardless
        // of which finger caused them.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(event)
            MotionEvent.ACTION_UP -> handleTouchUp(event)
            MotionEvent.ACTION_MOVE -> handleTouchMove(event)
            // A second finger switches to DRAG, so following moves stop adding points while the
            // zoom layout handles the pinch.
            MotionEvent.ACTION_POINTER_DOWN -> setMode(TouchMode.DRAG)
            MotionEvent.ACTION_POINTER_UP -> handleDragEnd()
        }
    }

    /**
     * Lifting a secondary finger sets lassoFinished, so the final release of this gesture adds no
     * point.
     */
    private fun handleDragEnd() {
        setMode(TouchMode.NONE)
        lassoFinished = true
    }

    private fun handleTouchDown(event: MotionEvent) {
        setMode(TouchMode.TOUCH)
        downX = event.x
        downY = event.y
    }

    /**
     * Points are added only after the finger has moved more than 20 px on either axis from the
     * down position. For example, down at (100, 100) and move to (115, 125) draws because dy is
     * 25.
     */
    private fun handleTouchMove(event: MotionEvent) {
        if (mode == TouchMode.TOUCH && currentTool == AutoAiMode.MANUAL) {
            val dx = abs(event.x - downX)
            val dy = abs(event.y - downY)

            if (dx > 20 || dy > 20) {
                // Convert screen coordinates to image coordinates
                val p1x = (event.x - realZoom * panX) / realZoom
                val p1y = (event.y - realZoom * panY) / realZoom
                brushState.addPoint(p1x, p1y)

                miniMapView?.showMagnifier(
                    this,
                    event.x,
                    event.y,
                    lassoRadius / 2,
                    brushState.brushType !in listOf(
                        BrushType.LASSO_PLUS,
                        BrushType.LASSO_MINUS
                    )
                )
            }
            touchMoved = true
        }
    }

    private fun handleTouchUp(event: MotionEvent) {
        // Convert screen coordinates to image coordinates
        val x = (event.x - realZoom * panX) / realZoom
        val y = (event.y - realZoom * panY) / realZoom

        // The tap tolerance is 200 px on either axis, far looser than the 20 px draw threshold. A
        // release 150 px from the down point still counts as a tap.
        val moved = abs(downX - event.x) > 200 || abs(downY - event.y) > 200
        if (currentTool != AutoAiMode.MANUAL && !moved) {
            if (maskClickable) {
                binding.vIxveLio.apply {
                    // The tap point is tested against each detected box in map order, and the
                    // first box that contains it and is not excluded is toggled.
                    if (toolMode == AutoAiMode.AUTO) {
                        val clickedObject =
                            autoBoxRects.entries.firstOrNull { (obj, rect) ->
                                val notExcluded = !excludedMaskIds.contains(obj.requiredMaskId)
                                val clicked = rect.contains(x, y)
                                notExcluded && clicked
                            }?.key
                        if (clickedObject != null) {
                            if (selectedMaskIds.contains(clickedObject.requiredMaskId)) {
                                selectedMaskIds.remove(clickedObject.requiredMaskId)
                                toggleMaskSelect?.invoke(clickedObject.requiredMaskId, false)
                            } else {
                                selectedMaskIds.add(clickedObject.requiredMaskId)
                                toggleMaskSelect?.invoke(clickedObject.requiredMaskId, true)
                            }
                            invalidate()
                        }
                    }
                }
                // Runs for every tap while masks are clickable, even when no box was hit or the
                // pad is not in AUTO.
                performClick()
            }
        } else if (currentTool == AutoAiMode.MANUAL && !lassoFinished) {
            touchMoved = false
            brushState.addPoint(x, y)
        }


        // An open action means this gesture added points (a drag, a tap, or a lasso cut short by a second finger).
        val drew = brushState.currentAction != null
        brushState.apply {
            currentAction = null
            // Resetting lastPoint and currentAction makes the next gesture start a new action.
            lastPoint.set(0f, 0f)
            if (drew && brushType != BrushType.LASSO_PLUS && brushType != BrushType.LASSO_MINUS) {
                Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_BRUSH_DRAW", Bundle())
            } else if (drew) {
                // Close the lasso path back to its first point
                val lastAction = actionHistory.lastOrNull()
                if (lastAction != null) {
                    val firstPoint = lastAction.pathPoints.firstOrNull()
                    if (firstPoint != null) {
                        lastAction.pathPoints.add(firstPoint)
                        lastAction.path.lineTo(firstPoint.x, firstPoint.y)
                    }
                }
                // Pushes the updated brush actions to the drawing view so the closed lasso is
                // drawn.
                viewUpdater?.let { f1 ->
                    val d1 = f1.padView.binding
                    val list = f1.padView.brushState.getBrushActions()
                    d1.vIxveLio.setBrushActions(list)
                }
                Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_LASSO_DRAW", Bundle())
            }
        }
        // Reset here so the next gesture can draw again.
        lassoFinished = false
        miniMapView?.visibility = View.GONE

        // Notifies listeners after 300 ms for every release, whether or not anything was drawn.
        postDelayed({ onBrushChange?.invoke() }, 300L)
    }

    /**
     * Scales every recorded action from the previously stored image rect to the new one, then
     * updates the restore and brush views to the new area.
     */
    private fun rescaleActions() {

        val imgMain = binding.imgMain
        // Nothing is mapped while imgMain has no drawable.
        if (imgMain.drawable == null) return

        // Get current visible area of the image
        val rect = imgMain.mapDrawableRect(engine.matrix)
        val oldRect = brushState.selectionBounds
        // Stored before the comparison, so the new rect becomes the reference for the next call
        // either way.
        brushState.selectionBounds = rect

        if (oldRect == rect) return
        // Positions scale per axis and sizes by the square root of the area ratio. For example,
        // 1000x500 to 500x500 gives scaleX 0.5, scaleY 1 and scale sqrt(250000 / 500000) ≈ 0.707.
        val scaleX = rect.width() / oldRect.width()
        val scaleY = rect.height() / oldRect.height()
        val scale = sqrt((rect.width() * rect.height()) / (oldRect.width() * oldRect.height()))
        // Pops the given stack until it is empty, so the result holds the rescaled actions in
        // reverse order. The caller pops them back to restore the original order.
        fun rescaleStack(original: Stack<BrushAction>): Stack<BrushAction> {
            val rescaled = Stack<BrushAction>()
            while (original.isNotEmpty()) {
                val action = original.pop()
                when (action.brushType) {
                    BrushType.LASSO_PLUS, BrushType.LASSO_MINUS -> {
                        // Lasso paths are rebuilt from the scaled points, so the path and its
                        // point list stay in step.
                        val newPathPoints = action.pathPoints.map { p ->
                            PointF(p.x * scaleX, p.y * scaleY)
                        }

                        // Reconstruct path cleanly
                        val newPath = Path().apply {
                            newPathPoints.forEachIndexed { index, p ->
                                if (index == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y)
                            }
                        }

                        rescaled.push(
                            BrushAction(action.brushType, action.brushShapes, action.brushSize, newPath, newPathPoints.toMutableList())
                        )
                    }

                    else -> {
                        // Regular shapes: positions scale per axis, radii and size uniformly
                        val newShapes = action.brushShapes.map { shape ->
                            when (shape) {
                                is BrushLine -> BrushLine(
                                    x1 = shape.x1 * scaleX,  // ← scaleX for X
                                    y1 = shape.y1 * scaleY,  // ← scaleY for Y
                                    x2 = shape.x2 * scaleX,
                                    y2 = shape.y2 * scaleY
                                )
                                is BrushCircle -> BrushCircle(
                                    cx = shape.cx * scaleX,  // ← scaleX for X
                                    cy = shape.cy * scaleY,  // ← scaleY for Y
                                    radius = shape.radius * scale  // ← Uniform for circles (no stretch)
                                )
                            }
                        }

                        rescaled.push(
                            // Size scales uniformly, as an approximation
                            BrushAction(action.brushType, newShapes.toMutableList(), action.brushSize * scale, action.path, action.pathPoints)
                        )
                    }
                }
            }
            return rescaled
        }

        // Copy rescaled items back to original stacks (in-place)
        val rescaledHistory = rescaleStack(brushState.actionHistory)
        while (rescaledHistory.isNotEmpty()) {
            brushState.actionHistory.push(rescaledHistory.pop())
        }

        val rescaledRedo = rescaleStack(brushState.redoStack)
        while (rescaledRedo.isNotEmpty()) {
            brushState.redoStack.push(rescaledRedo.pop())
        }
        brushState.viewUpdater?.apply {
            val d1 = padView.binding.restoreDrawingView
            val a1 = padView.brushState
            val a2 = a1.getRestoreActions()
            val oldDrawingRect = d1.maskRect
            d1.maskRect = rect
            // The restore view gets a new transparent bitmap sized to the rect only when both
            // sides are positive. Its restore actions are redrawn whenever the rect differs.
            if (rect != oldDrawingRect) {
                // Recreate the drawing bitmap for the new image area
                if (!(rect.width() <= 0f) && !(rect.height() <= 0f)) {
                    val bitmap = Bitmap.createBitmap(
                        rect.width().toInt(),
                        rect.height().toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    d1.maskCanvas = Canvas(bitmap)
                    d1.maskBitmap = bitmap
                    d1.originalRect = RectF(0f, 0f, rect.width(), rect.height())
                }
                d1.setBrushActions(a2)
            }
            val e2 = padView.binding.vIxveLio
            val e3 = padView.binding.imgMain
            val drawableBounds = RectF()
            // The drawable's bounds are the source space for box coordinates.
            drawableBounds.set(e3.drawable.bounds)
            val list = a1.getBrushActions()
            val oldImageRect = e2.imageRect
            e2.imageRect = rect
            val matrix = e2.boxMatrix
            // CENTER scales the drawable bounds into the rect keeping aspect ratio and centers
            // them. The same matrix maps detected boxes here and in setDetectedObjects.
            matrix.setRectToRect(drawableBounds, rect, Matrix.ScaleToFit.CENTER)
            // The brush bitmap is reset, every detected box is remapped from its raw coordinates,
            // and brush actions are redrawn only when the image rect differs.
            if (oldImageRect != rect) {
                // Image changed → rebuild bitmap and remap detected boxes
                e2.initBrushBitmap()
                val boxRects = e2.autoBoxRects
                for (obj in boxRects.keys) {
                    val newRect = RectF(obj.box[0], obj.box[1], obj.box[2], obj.box[3])
                    matrix.mapRect(newRect)
                    boxRects[obj] = newRect
                    e2.maskInfoById[obj.requiredMaskId] = Pair(obj.mask, newRect)
                }
                e2.setBrushActions(list)
            }
        }

    }

    /**
     * Reads and writes lassoRadius directly.
     */
    var brushSize: Float
        get() = lassoRadius
        set(value) {
            lassoRadius = value
        }

    /**
     * Returns the same recorder as brushState.
     */
    val brush: BrushRecorder get() = brushState

    /**
     * Clears both the brush and restore history through clearActions.
     */
    fun clearMask() = clearActions()
}
