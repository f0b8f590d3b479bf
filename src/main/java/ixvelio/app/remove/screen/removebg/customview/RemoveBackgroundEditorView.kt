/*
 * A zoomable editor in which one finger paints erase or restore strokes onto a mask, and two
 * fingers pan and pinch. The touch listener converts screen points into image coordinates from
 * realZoom and the pan offsets, then passes them to BrushImageView. While drawing, it shows the
 * mini-map magnifier. setupBrushCanvas sizes the brush view's off-screen bitmap and the
 * transparent background to the image's visible rectangle. It runs after construction, after every
 * brush view layout change and 300 ms after each lift. Undo, redo and clear move stroke triples
 * between the brush view's two stacks and notify its stateUpdateListener.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import dt.BrushMode
import databinding.RemoveBackgroundEditorViewBinding
import brush.TouchMode
import app.crashlytics.LayoutNotReadyException
import kotlinx.coroutines.launch
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.ui.util.viewScope
import com.otaliastudios.zoom.ZoomLayout
import ixvelio.app.remove.customview.MiniMapImageView
import util.getVisibleImageRect
import timber.log.Timber
import java.util.Stack
import kotlin.math.abs

/**
 * The touch listener below returns false and never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class RemoveBackgroundEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ZoomLayout(context, attrs, DEFAULT_STYLE) {

    /**
     * Public, so owners can reach the layers directly.
     */
    val binding: RemoveBackgroundEditorViewBinding =
        RemoveBackgroundEditorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * TOUCH after the first finger, DRAG once a second finger lands, and NONE when a finger lifts.
     * Every change resets the touch-down point to (0, 0), so ACTION_DOWN must set mode before it
     * records the new point.
     */
    private var mode = TouchMode.NONE
        set(value) {
            field = value
            touchDownY = 0f
            touchDownX = 0f
        }

    /**
     * A diameter in screen pixels; half of it is the magnifier radius, and setBrushSize divides it
     * by the zoom.
     */
    private var brushSize = 70f

    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Set when a second finger lifts, so the closing ACTION_UP does not draw a line to the lift
     * point; cleared at each ACTION_UP.
     */
    private var ignoreBrushStroke = false

    /**
     * Only checked to decide whether the transparent background may show; set by setMaskBitmap.
     */
    private var maskBitmap: Bitmap? = null

    private var miniMap: MiniMapImageView? = null

    /**
     * False until setupBrushCanvas first finishes; until then the transparent background stays
     * hidden.
     */
    private var maskReady = false

    /**
     * Registered in onSizeChanged, so every layout change of the brush view rebuilds its canvas.
     */
    private val brushLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        setupBrushCanvas()
    }

    init {
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        setFlingEnabled(false)

        // One finger draws, so panning needs two fingers
        setOneFingerScrollEnabled(false)

        // Gives layout time to finish; if the brush view has no drawable yet, setupBrushCanvas
        // returns without doing anything.
        postDelayed({
            setupBrushCanvas()
        }, 300)

        setOnTouchListener { _, ev ->
            val brushView = binding.brushImageView as BrushImageView
            // Masking removes the pointer index, so pointer events match whichever finger they
            // concern.
            when (ev.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    mode = TouchMode.TOUCH
                    touchDownX = ev.x
                    touchDownY = ev.y
                }

                MotionEvent.ACTION_UP -> {
                    val x = ev.x
                    val y = ev.y
                    // Maps a screen point to unzoomed content: x / zoom − panX. Example: zoom 2,
                    // panX −50 and x 300 give (300 + 100) / 2 = 200.
                    val imageX = (x - realZoom * panX) / realZoom
                    val imageY = (y - realZoom * panY) / realZoom
                    if (!ignoreBrushStroke) brushView.drawLineTo(imageX, imageY)
                    // Clears the stroke state, so the next touch starts a new stroke instead of
                    // joining this one.
                    brushView.continuedStroke = null
                    brushView.lastActionPoint.set(0f, 0f)

                    // One event is sent per lift with an empty bundle, even when the stroke was
                    // ignored.
                    val bundle = Bundle()
                    if (brushView.brushMode == BrushMode.ERASE) {
                        Firebase.analytics.logEvent("REMOVEBG_RESULT_ERASE_DRAW", bundle)
                    } else {
                        Firebase.analytics.logEvent("REMOVEBG_RESULT_RESTORE_DRAW", bundle)
                    }

                    ignoreBrushStroke = false
                    miniMap?.isVisible = false
                    // Rebuilds the canvas once the stroke is done, in case zoom or pan changed the
                    // visible rectangle.
                    postDelayed({ setupBrushCanvas() }, 300)
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    mode = TouchMode.DRAG
                }

                // With mode NONE, moves draw nothing until the next ACTION_DOWN, even while one
                // finger stays down.
                MotionEvent.ACTION_POINTER_UP -> {
                    mode = TouchMode.NONE
                    ignoreBrushStroke = true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (mode == TouchMode.TOUCH) {
                        val dx = abs(ev.x - touchDownX)
                        val dy = abs(ev.y - touchDownY)
                        // Drawing starts only once the finger moves more than 20 px from the
                        // touch-down point on either axis. Example: down at (100, 100), a move to
                        // (115, 118) draws nothing, while (121, 100) draws. The touch-down point
                        // is not updated, so every later move draws.
                        if (dx > 20 || dy > 20) {
                            val imageX = (ev.x - realZoom * panX) / realZoom
                            val imageY = (ev.y - realZoom * panY) / realZoom
                            brushView.drawLineTo(imageX, imageY)
                            miniMap?.showMagnifier(this, ev.x, ev.y, brushSize / 2, false)
                        }
                    }
                }
            }
            // Returning false lets ZoomLayout still get each event for its own pinch and
            // two-finger pan.
            false
        }
    }

    private fun setupBrushCanvas() {
        val brushView = binding.brushImageView as BrushImageView
        if (brushView.drawable == null) return

        val frame = RectF().apply { set(brushView.drawable.bounds) }
        val matrix = engine.matrix
        val visible = getVisibleImageRect(brushView, matrix)

        // Compared before drawingRect is overwritten. When the visible rectangle has not changed,
        // the existing bitmap and its strokes are kept.
        val skipCreateBitmap = (brushView.drawingRect == visible)

        brushView.imageBounds = frame
        brushView.drawingRect = visible

        // A changed rectangle gets a new, empty ARGB_8888 bitmap of the visible size and a canvas
        // on it. A zero-sized rectangle is logged instead, since Bitmap.createBitmap throws for
        // zero dimensions.
        if (!skipCreateBitmap) {
            if (visible.width().toInt() != 0 && brushView.drawingRect.height().toInt() != 0) {
                brushView.bitmapToEdit = Bitmap.createBitmap(
                    brushView.drawingRect.width().toInt(),
                    brushView.drawingRect.height().toInt(),
                    Bitmap.Config.ARGB_8888
                )
                brushView.bitmapToEdit?.let { brushView.bitmapCanvas = Canvas(it) }
                brushView.drawingFrame.apply {
                    top = 0f
                    left = 0f
                    right = brushView.drawingRect.width()
                    bottom = brushView.drawingRect.height()
                }
            } else {
                val exception = LayoutNotReadyException()
                Timber.tag("LogService")
                Timber.e(exception, "Image hasn't been laid out yet")
            }
        }
        brushView.invalidate()

        // Keeps the transparent background the same size as the visible image area.
        with(binding.transparentBackground) {
            val params = this.layoutParams as FrameLayout.LayoutParams
            params.width = visible.width().toInt()
            params.height = visible.height().toInt()
            this.layoutParams = params
        }
        maskReady = true
        updateBackgroundVisibility(brushView.brushMode == BrushMode.RESTORE)
        // Stops any running zoom or pan animation, so the rectangle just measured stays current.
        engine.cancelAnimations()
    }

    /** Delivers the edited mask to [onResultCall], or null when nothing was drawn and no mask is set. */
    fun exportMask(onResultCall: (mask: Bitmap?) -> Unit) {
        // Gives null when there are no strokes and no mask. Otherwise it gives a copy of the
        // edited bitmap, so later drawing does not change the result, or null if that bitmap was
        // never created. In that case the callback runs inside a coroutine on the brush view's
        // scope.
        val brushView = binding.brushImageView as BrushImageView

        if (brushView.undoStack.isEmpty() && brushView.maskBitmap == null) {
            onResultCall.invoke(null)
        } else {
            brushView.viewScope().launch {
                onResultCall(brushView.bitmapToEdit?.copy(Bitmap.Config.ARGB_8888, false))
            }
        }
    }

    fun canUndo(): Boolean {
        return !binding.brushImageView.undoStack.isEmpty()
    }

    /**
     * Moves the latest undone stroke back onto the undo stack, then redraws and notifies. Does
     * nothing when the redo stack is empty.
     */
    fun redo() {
        (binding.brushImageView as BrushImageView).apply {
            if (redoStack.isNotEmpty()) {
                undoStack.add(redoStack.pop())
                invalidate()
                stateUpdateListener?.invoke(undoStack, redoStack)
            }
        }
    }

    /**
     * The passed stacks are used directly, not copied, so later undo, redo and clear change the
     * caller's stacks as well.
     */
    fun setHistory(
        undoStack: Stack<Triple<BrushMode, Path, Float>?>,
        redoStack: Stack<Triple<BrushMode, Path, Float>?>
    ) {
        (binding.brushImageView as BrushImageView).apply {
            this.undoStack = undoStack
            this.redoStack = redoStack
            stateUpdateListener?.invoke(undoStack, redoStack)
        }
    }

    fun setOriginalVisible(visible: Boolean) {
        binding.imgOriginal.isVisible = visible
    }

    /**
     * Moves the latest stroke onto the redo stack, so redraw leaves it out. Does nothing when the
     * undo stack is empty.
     */
    fun undo() {
        (binding.brushImageView as BrushImageView).apply {
            if (undoStack.isNotEmpty()) {
                redoStack.add(undoStack.pop())
                invalidate()
                stateUpdateListener?.invoke(undoStack, redoStack)
            }
        }
    }

    /**
     * With forceHide (restore mode), the blurred image shows and the transparent background hides.
     * Otherwise the blurred image hides, and the transparent background shows only once a mask is
     * set and the canvas is ready.
     */
    fun updateBackgroundVisibility(forceHide: Boolean) {
        binding.blurBackground.isVisible = forceHide
        binding.transparentBackground.isVisible = !forceHide && maskBitmap != null && maskReady
    }

    /**
     * The stroke is converted to image units at the current zoom only. Example: size 70 at zoom 2
     * gives 70 / 2 / 2 = 17.5. circleRadius receives the zoom itself.
     */
    fun setBrushSize(size: Float) {
        brushSize = size
        val editor = binding.brushImageView as BrushImageView
        val scale = engine.realZoom
        editor.circleStroke = size / scale / 2
        editor.circleRadius = scale
    }

    fun setBrushMode(brushMode: BrushMode) {
        (binding.brushImageView as BrushImageView).brushMode = brushMode
        updateBackgroundVisibility(brushMode == BrushMode.RESTORE)
    }

    /**
     * Same rule as EditBackgroundView: exact or at-most specs only, with children measured up to
     * this view's size.
     */
    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    /**
     * Removing before adding keeps the layout listener from being registered twice across repeated
     * size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (binding.brushImageView as BrushImageView).removeOnLayoutChangeListener(brushLayoutListener)
        (binding.brushImageView as BrushImageView).addOnLayoutChangeListener(brushLayoutListener)
    }

    /**
     * The same bitmap goes into the original layer, hidden until setOriginalVisible, and into the
     * blurred and brush layers. The canvas is built once the brush view has laid out with it.
     */
    fun setInitialImageBitmap(bitmap: Bitmap) {
        binding.imgOriginal.apply {
            setImageBitmap(bitmap)
            this.visibility = GONE
        }
        binding.blurBackground.apply {
            setImageBitmap(bitmap)
        }
        binding.brushImageView.apply {
            setImageBitmap(bitmap)
        }

        val brushView = binding.brushImageView as BrushImageView
        brushView.doOnLayout {
            setupBrushCanvas()
        }
    }

    /**
     * Stored at once so visibility checks see it, but only handed to the brush view after that
     * view is laid out.
     */
    fun setMaskBitmap(bitmap: Bitmap) {
        maskBitmap = bitmap
        val brushView = binding.brushImageView as BrushImageView
        brushView.doOnLayout {
            binding.brushImageView.setMaskBitmap(bitmap)
        }
    }

    /**
     * The mini map starts hidden; showMagnifier shows it during strokes, and ACTION_UP hides it
     * again.
     */
    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        this.miniMap = miniMapImageView
        miniMapImageView.doOnLayout {
            miniMapImageView.isVisible = false
        }
    }

    fun setOnBrushChangeListener(
        onBrushChange: (Stack<Triple<BrushMode, Path, Float>?>, Stack<Triple<BrushMode, Path, Float>?>) -> Unit
    ) {
        (binding.brushImageView as BrushImageView).setOnBrushChange(onBrushChange)
    }

    /** Drops every stroke, drawn or taken back. */
    fun clearAll() {
        (binding.brushImageView as BrushImageView).apply {
            // Both stacks are emptied in place, so a caller holding them through setHistory sees
            // them empty too, and the listener is told.
            undoStack.clear()
            redoStack.clear()
            invalidate()
            stateUpdateListener?.invoke(undoStack, redoStack)
        }
    }

    companion object {
        /**
         * Passed as ZoomLayout's defStyleAttr, so no default style attribute is used.
         */
        private const val DEFAULT_STYLE = 0
    }
}
