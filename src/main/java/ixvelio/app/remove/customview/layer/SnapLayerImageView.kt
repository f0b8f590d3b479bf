/*
 * Inflates a layer editor built from an image and a boundary container with resize and rotate
 * icons, and wraps the children it finds in DrawingToolBinding. It then wires gestures: a
 * LayerTouchListener on the boundary container receives both icons, and imageView gets a
 * ClickHandler. Transforms are written to both the image and the boundary container so the frame
 * follows the picture, and they are read back from the image alone.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DrawingToolBinding
import app.remove.listeners.SaveButtonClickListener
import zo.EventDispatcher
import gesture.EditorParams
import gesture.LayerTouchListener
import gesture.PlanPeriod
import transform.TransformInfo
import app.ui.listeners.ClickHandler
import ixvelio.app.remove.R
import app.util.AppUtils
import androidx.viewbinding.ViewBindings

class SnapLayerImageView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    val binding: DrawingToolBinding
    private val boundaryContainer: FrameLayout
    var listener: EditorParams? = null

    val imageView: ImageView
        get() = binding.drawingView as ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.snap_layer_image_view, this)

        // Look up the required child views; the first missing one aborts construction
        val container = ViewBindings.findChildViewById(this, R.id.boundaryContainer) as FrameLayout?
            ?: throw missingView(R.id.boundaryContainer)
        val icResize = ViewBindings.findChildViewById(this, R.id.ic_resize) as ImageView?
            ?: throw missingView(R.id.ic_resize)
        val icRotate = ViewBindings.findChildViewById(this, R.id.ic_rotate) as ImageView?
            ?: throw missingView(R.id.ic_rotate)
        val image = ViewBindings.findChildViewById(this, R.id.image) as ImageView?
            ?: throw missingView(R.id.image)
        val imageContainer = ViewBindings.findChildViewById(this, R.id.imageContainer) as FrameLayout?
            ?: throw missingView(R.id.imageContainer)
        val boundingView = ViewBindings.findChildViewById(this, R.id.view_bounding) as SnapBoundaryView?
            ?: throw missingView(R.id.view_bounding)

        // binding must be assigned before the imageView getter is used below, because that getter
        // reads binding.drawingView.
        binding = DrawingToolBinding(this, container, icResize, icRotate, image, imageContainer, boundingView)
        boundaryContainer = container

        boundaryContainer
            .setOnTouchListener(
                LayerTouchListener(
                    this.context,
                    PlanPeriod(this, 0),
                    icRotate,
                    icResize,
                    SaveButtonClickListener(this, 10),
                    EventDispatcher(this, 3),
                ),
            )

        imageView.setOnClickListener(ClickHandler(this, 15))
    }

    /**
     * The message names the view by its resource entry name rather than its numeric id.
     */
    private fun missingView(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * The same TransformInfo is applied to the image and to the boundary container, which keeps
     * the frame and its icons aligned with the picture.
     */
    fun setTransformInfo(transformInfo: TransformInfo) {
        AppUtils.applyTransform(imageView, transformInfo)
        AppUtils.applyTransform(boundaryContainer, transformInfo)
    }

    /**
     * Returns null for an untransformed image, such as rotation 0, scaleX 1 and translation (0,
     * 0). A translationX of 5 instead gives a TransformInfo that also carries the image's current
     * width and height, which are 0 before layout.
     */
    fun getTransformInfo(): TransformInfo? {
        val width = imageView.width.toFloat()
        val height = imageView.height.toFloat()
        val rotation = imageView.rotation
        val scaleX = imageView.scaleX
        val translationX = imageView.translationX
        val translationY = imageView.translationY

        // Return null if all values are default (identity transformation)
        return if (rotation == 0f && scaleX == 1f && translationX == 0f && translationY == 0f) {
            null
        } else {
            TransformInfo(rotation, scaleX, translationX, translationY, width, height)
        }
    }

    fun setBoundaryVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden boundary takes no layout space and its
        // touch listener receives no events.
        boundaryContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
