/*
 * Stacks a base image under a container of movable layer views and flattens them into a bitmap.
 * addGraphic makes this view each layer's listener, offsets the layer when others already exist
 * and remembers it; each add or remove then sends the ids of the layers still present to the
 * listener as a GraphicStateChanged. A tap reaching the frame hides every layer's boundary.
 * renderToBitmap maps each layer's on-screen rotation, scale and offset onto the source bitmap,
 * scaled by bitmap width over container width.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import layer.BaseLayerView
import layer.EditorParams as LayerListener
import kotlin.random.Random
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import photoeditor.callbacks.GraphicStateChanged
import timber.log.Timber
import photoeditor.callbacks.EditorGraphicState
import xs.GraphicListener

class EditorGraphicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), LayerListener {

    val graphicTag = 269

    lateinit var imageView: AppCompatImageView
    lateinit var graphicContainer: FrameLayout

    var listener: GraphicListener? = null

    init {
        imageView = AppCompatImageView(context).apply {
            adjustViewBounds = true
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                .apply {
                    gravity = Gravity.CENTER
                }
        }.also(::addView)

        // Added after the image view, so layers draw above it.
        graphicContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                .apply {
                    gravity = Gravity.CENTER
                }
        }.also(::addView)

        setOnClickListener {
            hideBoundaries()
        }
    }

    /**
     * Keeps layers after removeGraphic; only clearGraphics empties it.
     */
    private val listeners = mutableSetOf<BaseLayerView>()

    fun addGraphic(layerView: BaseLayerView) {
        hideBoundaries()
        layerView.listener = this
        try {
            // Offset new layers so they do not stack exactly on top of existing ones
            if (hasGraphic()) {
                // Offsets are whole pixels from -100 to 99, since nextInt excludes its upper
                // bound; the first layer stays centered.
                layerView.translationX = Random.nextInt(-100, 100).toFloat()
                layerView.translationY = Random.nextInt(-100, 100).toFloat()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        graphicContainer.addView(layerView)
        listeners.add(layerView)
        // The cast throws unless listener is an EditorActivity; the state is built after addView,
        // so it includes the new layer.
        listener?.let { delegate ->
            EditorGraphicState(getAllGraphicId()).also { state ->
                (delegate as EditorActivity).dispatch(GraphicStateChanged(state))
            }
        }
    }

    /**
     * The layer stays in the remembered set, so graphicViews can still hand it back.
     */
    override fun removeGraphic(layerView: BaseLayerView) {
        graphicContainer.removeView(layerView)
        listener?.let { delegate ->
            EditorGraphicState(getAllGraphicId()).also { state ->
                (delegate as EditorActivity).dispatch(GraphicStateChanged(state))
            }
        }
    }

    override fun hideBoundaries() {
        graphicContainer.children.forEach { child ->
            val view = child as? BaseLayerView
            if (view != null) {
                view.boundaryContainer.visibility = GONE
            }
        }
    }

    fun hasGraphic() = graphicContainer.children.any {
        it is BaseLayerView
    }

    /**
     * A null uri, or a null stream, sets a null bitmap and clears the image.
     */
    fun setImageURI(uri: Uri?) {
        // Decoded here rather than by setImageURI, whose file descriptor handling Robolectric's host can't run.
        imageView.setImageBitmap(uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) })
    }

    /**
     * Draws the source into a same-size copy, then each layer in child order, with later ones on
     * top. Each layer bitmap is centered, scaled by its initial scale, rotated, scaled by scaleX
     * times baseScale, then shifted by its translation times baseScale; with a 2000 px source and
     * a 1000 px container, baseScale is 2, so a 50 px offset lands 100 px from center.
     */
    fun renderToBitmap(source: Bitmap): Bitmap {
        val rendered = Bitmap.createBitmap(source.width, source.height, source.config).also { bitmap ->
            Canvas(bitmap).apply {
                drawBitmap(source, 0f, 0f, Paint())
                val layers = graphicContainer.children.filterIsInstance<BaseLayerView>()
                for (layer in layers) {
                    // Layers without a bitmap are skipped.
                    val graphicBitmap = layer.getBitmap() ?: continue
                    val toCanvasX = width.toFloat() / 2
                    val toCanvasY = height.toFloat() / 2
                    val matrix = Matrix()
                    matrix.postTranslate(
                        toCanvasX - graphicBitmap.width.div(2),
                        toCanvasY - graphicBitmap.height.div(2)
                    )
                    matrix.postScale(layer.getInitialBitmapScale(), layer.getInitialBitmapScale(), toCanvasX, toCanvasY)

                    val baseScale = (width.toFloat() / graphicContainer.width.toFloat())
                    val rotation = layer.rotation
                    matrix.postRotate(rotation, toCanvasX, toCanvasY)
                    val scale = layer.scaleX * baseScale
                    matrix.postScale(scale, scale, toCanvasX, toCanvasY)
                    matrix.postTranslate(
                        layer.translationX * baseScale,
                        layer.translationY * baseScale,
                    )
                    drawBitmap(graphicBitmap, matrix, Paint())
                }
            }
        }
        return rendered
    }

    /**
     * Ids follow child order and cover only layers still in the container.
     */
    private fun getAllGraphicId() =
        graphicContainer.children.filterIsInstance<BaseLayerView>()
            .map { it.getId() }
            .toList()

    /** Every layer added so far, so a state can bring a removed one back. */
    val graphicViews: Set<BaseLayerView> get() = listeners

    /** A third of the layer area's shorter side. */
    val stickerSize: Int
        get() = (minOf(graphicContainer.width, graphicContainer.height) / 3).takeIf { it > 0 }
            ?: (resources.displayMetrics.widthPixels / 3)

    /** Drops every layer once baked into the image, so a restored state can't bring them back on top. */
    fun clearGraphics() {
        // No state is sent to the listener here.
        graphicContainer.removeAllViews()
        listeners.clear()
    }
}
