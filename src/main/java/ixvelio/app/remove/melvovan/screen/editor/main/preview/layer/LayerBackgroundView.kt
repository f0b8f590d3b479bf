/*
 * Shows an editor background layer, either an image loaded with Coil or a solid color, and redraws
 * the same background onto an export canvas. setData resets the view's transform and content,
 * stores the menu item, then either starts an image request or sets a background color. Afterwards
 * it applies the item's transform, lock state and visibility. The bitmap field ties the pieces
 * together: when it is non-null it decides measuring, what drawLayer paints, and whether setX/setY
 * forward the position. drawLayer draws nothing until setData has run once.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.createBitmap
import androidx.core.view.isVisible
import app.ui.util.positionViewFromCenter
import app.util.getParentView
import app.util.parseColorOrZero
import com.google.android.material.imageview.ShapeableImageView
import imageload.BackgroundImageListener
import coil.request.ImageRequest
import layer2.LayerBitmapUtils
import galrelor.EditorParams
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import geometry.ConceptMapper
import coil.Coil

/**
 * Live preview background layer.
 */
class LayerBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr), EditorParams {

    /**
     * While non-null, this image takes priority over the item's color in drawLayer, sizes the view
     * in onMeasure and enables position forwarding in setX/setY; setData only ever clears it.
     */
    var bitmap: Bitmap? = null

    /**
     * Assigned only by setData; drawLayer checks isInitialized so a draw before the first setData
     * is skipped instead of throwing.
     */
    lateinit var backgroundItem: EditorMenuBackgroundItem
    override var initialInfo: LayerTransformInfo = LayerTransformInfo()

    override val parentView: View
        get() = getParentView(this)

    override val view: View
        get() = this

    override suspend fun drawLayer(canvas: Canvas) {
        if (!::backgroundItem.isInitialized) return
        val bmp = bitmap

        if (bmp != null) {
            LayerBitmapUtils.drawBitmap(
                canvas = canvas,
                bitmap = bmp,
                transformInfo = transformInfo
            )
            return
        }

        // Only handle the color here when no image bitmap exists.
        val colorHex = backgroundItem.color ?: return

        // A temporary view-sized bitmap filled with the parsed color lets a plain color go through
        // the same drawBitmap and transform path as an image; it is recycled right after drawing
        // because nothing else holds it.
        val colorBitmap = createBitmap(width, height)
        colorBitmap.eraseColor(colorHex.parseColorOrZero())
        LayerBitmapUtils.drawBitmap(
            canvas = canvas,
            bitmap = colorBitmap,
            transformInfo = transformInfo
        )
        colorBitmap.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val parent = parent as? View ?: return
        positionViewFromCenter(
            this,
            right - left,
            bottom - top,
            parent.width,
            parent.height
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val resolvedBitmap = bitmap

        if (resolvedBitmap != null) {
            val aspectRatio =
                resolvedBitmap.width.toFloat() / resolvedBitmap.height.toFloat()
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            val maxHeight = MeasureSpec.getSize(heightMeasureSpec)

            // A negative imageWidth means no stored size, so the bitmap's aspect ratio is fitted
            // into the spec bounds.
            if (initialInfo.imageWidth < 0) {
                val fitSize = ConceptMapper.fitSize(
                    aspectRatio,
                    maxWidth,
                    maxHeight
                )

                setMeasuredDimension(fitSize.width, fitSize.height)
            } else {
                // The stored width is a share of aspectWidth: spec width 1080, imageWidth 540,
                // aspectWidth 1080 gives 540, and a 1000x500 bitmap (ratio 2.0) then gives height
                // 270.
                val width =
                    (maxWidth * (initialInfo.imageWidth.toFloat() / initialInfo.aspectWidth)).toInt()
                val height = (width / aspectRatio).toInt()

                setMeasuredDimension(width, height)
            }

            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setData(backgroundItem: EditorMenuBackgroundItem) {
        // Reset the previous state.
        rotation = 0f
        translationX = 0f
        translationY = 0f
        scaleX = 1f
        scaleY = 1f

        // Clearing the bitmap first means onMeasure falls back to super and drawLayer to the color
        // until a new image is set.
        bitmap = null
        setImageBitmap(null)
        setBackgroundColor(Color.TRANSPARENT)

        this.backgroundItem = backgroundItem

        val imageUri = backgroundItem.uri
        val colorValue = backgroundItem.color

        // A uri wins over a color; with neither, the view stays transparent.
        when {
            imageUri != null -> {
                val request = ImageRequest.Builder(context).apply {
                    data(imageUri)
                    listener(BackgroundImageListener(this@LayerBackgroundView, 1))
                    // Keeps the decoded image out of hardware-bitmap memory, since hardware
                    // bitmaps cannot be drawn on a software Canvas such as the one drawLayer may
                    // receive.
                    allowHardware(false)
                }.build()

                Coil.imageLoader(context).enqueue(request)
            }

            colorValue != null -> {
                setBackgroundColor(colorValue.parseColorOrZero())
            }
        }

        // Runs after the reset above, so the item's saved transform replaces the cleared rotation,
        // translation and scale.
        setTransform(backgroundItem.transformInfo)
        isEnabled = !backgroundItem.isLocked
        isVisible = backgroundItem.isShow
    }

    fun setFilter(filters: List<LayerAdjust>) {
        // Backgrounds keep this as a no-op.
    }

    override fun setX(x: Float) {
        super.setX(x)
        // Position changes are forwarded only once an image bitmap exists.
        if (bitmap == null) return
        updatePosition(x = x)
    }

    override fun setY(y: Float) {
        super.setY(y)
        if (bitmap == null) return
        updatePosition(y = y)
    }
}
