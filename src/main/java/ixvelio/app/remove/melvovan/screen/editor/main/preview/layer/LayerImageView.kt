/*
 * Displays one editor image layer and repaints it onto an export canvas. sourceBitmap keeps the
 * unfiltered original, and bitmap holds what is drawn. setImageBitmap swaps both and cancels any
 * pending filter run. setFilter starts a coroutine that feeds the source into
 * LayerProcessor.applyFilters, and each new call cancels the previous job. Scale and rotation
 * setters mirror their values into initialInfo, and onMeasure sizes the view from initialInfo's
 * stored width share and the bitmap's aspect ratio.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import app.onboarding.UiHelpers.recycleBitmap
import app.ui.util.positionViewFromCenter
import app.util.getParentView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layer2.LayerBitmapUtils
import layer2.LayerProcessor
import galrelor.EditorParams
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import geometry.ConceptMapper

open class LayerImageView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), EditorParams {

    override val parentView: View
        get() = getParentView(this)

    /**
     * Takes the parent transform but replaces its size fields with those from initialInfo.
     */
    override val transformInfo: LayerTransformInfo
        get() = super.transformInfo.copy(
            imageWidth = initialInfo.imageWidth,
            aspectWidth = initialInfo.aspectWidth,
            imageHeight = initialInfo.imageHeight
        )

    override val view: View
        get() = this

    /**
     * Unfiltered original that filters always start from; it is replaced and recycled only through
     * setImageBitmap.
     */
    var sourceBitmap: Bitmap? = null
        private set

    var bitmap: Bitmap? = null
    var filterJob: Job? = null
    override var initialInfo: LayerTransformInfo = LayerTransformInfo()

    override suspend fun drawLayer(canvas: Canvas) {
        val info = transformInfo

        bitmap?.let {
            LayerBitmapUtils.drawBitmap(canvas, it, info)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { bmp ->
            val matrix = Matrix().apply {
                // Scales uniformly so the bitmap's width fills the canvas width; its height
                // follows, matching the aspect ratio that onMeasure used.
                val scale = canvas.width.toFloat() / bmp.width
                postScale(scale, scale)
            }
            canvas.drawBitmap(bmp, matrix, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        positionViewFromCenter(this, right - left, bottom - top, parentView.width, parentView.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val resolvedBitmap = bitmap

        if (resolvedBitmap != null) {
            // Example: spec width 1080, imageWidth 300, aspectWidth 1080 gives width 300, and a
            // 600x400 bitmap then gives height 400 * 300 / 600 = 200, in integer arithmetic.
            val width = (MeasureSpec.getSize(widthMeasureSpec).toFloat() * initialInfo.imageWidth / initialInfo.aspectWidth).toInt()
            val height = bitmap!!.height * width / bitmap!!.width

            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setScaleX(value: Float) {
        // A NaN scale is dropped before it reaches either the view or initialInfo.
        if (value.isNaN()) return
        super.setScaleX(value)
        initialInfo = initialInfo.copy(scaleX = value)
    }

    override fun setScaleY(value: Float) {
        if (value.isNaN()) return
        super.setScaleY(value)
        initialInfo = initialInfo.copy(scaleY = value)
    }

    override fun setRotation(value: Float) {
        super.setRotation(value)
        initialInfo = initialInfo.copy(rotation = value)
    }

    override fun setX(x: Float) {
        super.setX(x)
        updatePosition(x = x)
    }

    override fun setY(y: Float) {
        super.setY(y)
        updatePosition(y = y)
    }

    fun setFilter(filters: List<LayerAdjust>) {
        // With no source image there is nothing to filter, so the call is ignored.
        val sourceBitmap = sourceBitmap ?: return
        val targetBitmap = bitmap

        // cancel job cũ
        filterJob?.cancel()
        filterJob = ConceptMapper.scopeOf(this).launch {
            LayerProcessor.applyFilters(
                bitmap = sourceBitmap,
                filters = filters,
                owner = this@LayerImageView,
                target = targetBitmap
            )
        }
    }


    fun setImageBitmap(bitmap: Bitmap?) {
        filterJob?.cancel()
        filterJob = null
        // The old original is recycled before the field is overwritten. After this, bitmap and
        // sourceBitmap point to the same object until a filter run supplies a different one.
        recycleBitmap(sourceBitmap)

        sourceBitmap = bitmap
        this.bitmap = bitmap

        // The measured size follows the bitmap (onMeasure), so a new one is laid out again.
        requestLayout()
        invalidate()
    }

}
