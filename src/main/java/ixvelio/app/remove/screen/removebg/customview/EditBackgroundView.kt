/*
 * Shows an image layer on top of a background and lets the user restyle and move that background.
 * The background is either an image loaded with Coil and blurred, which the user can rotate, scale
 * and move with multi-touch, or a solid color with opacity, which stays fixed. Each touch change
 * is reported through backgroundTransformListener as a TransformInfo, or null when untransformed.
 * setInitialImageBitmap keeps the first bitmap, and updateImageLayout fits it inside the view.
 * After the image view lays out, syncBackgroundToImage matches the background container and
 * background to it, and every size change repeats this from onSizeChanged.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.Coil
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ImageRequest
import databinding.EditBackgroundViewBinding
import editor.BlurTransformation
import multitouch.MultiTouchListener
import transform.TransformInfo
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import util.resizeView

/**
 * attrs has no default value, so this view can only be built with an AttributeSet, as when
 * inflated from XML.
 */
class EditBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * during construction.
     */
    private val binding = EditBackgroundViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by the owner; receives the background's current transform from the touch callbacks, or
     * null while the background is untransformed.
     */
    var backgroundTransformListener: ((TransformInfo?) -> Unit)? = null

    init {
        // A click that reaches this container, rather than a child, deselects the object layer.
        setOnClickListener {
            binding.imgOriginalContainer.isSelected = false
        }
    }

    /**
     * Only the first bitmap passed to setInitialImageBitmap is kept; updateImageLayout does
     * nothing while this is null.
     */
    private var initialBitmap: Bitmap? = null
    /**
     * The pending background image request, disposed before a new load or a color switch so a late
     * result cannot replace the newer background.
     */
    private var imageDisposable: Disposable? = null

    /** Returns null while the background is untransformed. */
    private fun getBackgroundTransformInfo(): TransformInfo? {
        val bg = binding.transparentBackground
        val bw = bg.width
        val bh = bg.height

        val bgRotation = bg.rotation
        val bgScale = bg.scaleX
        val bgTranslateX = bg.translationX
        val bgTranslateY = bg.translationY

        // Example: rotation 0, scale 1 and translation (0, 0) give null; any nonzero rotation or
        // offset gives a TransformInfo carrying the view's current width and height.
        return if (
            bgRotation == 0f &&
            bgScale == 1f &&
            bgTranslateX == 0f &&
            bgTranslateY == 0f
        ) {
            null
        } else {
            TransformInfo(
                bgRotation, bgScale, bgTranslateX, bgTranslateY, bw.toFloat(), bh.toFloat()
            )
        }
    }

    fun getObjectLayerView(): SnapLayerImageView {
        return binding.imgOriginalContainer
    }

    /**
     * Only image backgrounds get the MultiTouchListener; color backgrounds remove it, so they
     * cannot be dragged. Both callbacks passed in report the transform read after the change.
     */
    private fun setBackgroundMultiTouchListener(isEnabled: Boolean) {
        if (isEnabled) {
            val mtl = MultiTouchListener(
                context,
                {
                    backgroundTransformListener?.invoke(getBackgroundTransformInfo())
                },
                null, null, { _, _ ->
                    backgroundTransformListener?.invoke(getBackgroundTransformInfo())
                },
                null
            )
            binding.transparentBackground.setOnTouchListener(mtl)
        } else {
            binding.transparentBackground.setOnTouchListener(null)
        }
    }

    /**
     * Blur runs from 0 to 100 and maps to a radius from 0 to 25; for example 40 gives 40 / 100 *
     * 25 = 10. The memory cache is off, so each call loads and blurs again. In the target, the
     * drawable is set, the background is resized to cover the image view, and then a saved
     * transform is reapplied. When transformInfo is null, the existing rotation, scale and
     * translation stay as they are.
     */
    fun loadBackgroundImage(url: String, blur: Float, transformInfo: TransformInfo?) {
        setBackgroundMultiTouchListener(isEnabled = true)

        // Clears any color left by applyBackgroundColor, so parts the image does not cover show
        // nothing.
        binding.transparentBackground.setBackgroundColor(Color.TRANSPARENT)

        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(false)
            .transformations(BlurTransformation(context, blur / 100 * 25))
            .memoryCachePolicy(CachePolicy.DISABLED)
            .target { drawable ->
                binding.transparentBackground.setImageDrawable(drawable)
                resizeTransparentBackground(drawable)
                if (transformInfo != null) {
                    binding.transparentBackground.rotation = transformInfo.rotation
                    binding.transparentBackground.scaleX = transformInfo.scale
                    binding.transparentBackground.scaleY = transformInfo.scale
                    binding.transparentBackground.translationX = transformInfo.translationX
                    binding.transparentBackground.translationY = transformInfo.translationY
                }
            }
            .build()
        // Disposing first leaves only the newest request able to reach the target.
        imageDisposable?.dispose()
        imageDisposable = Coil.imageLoader(context).enqueue(request)

        // applyBackgroundColor may have lowered alpha, so an image is always shown fully opaque.
        binding.transparentBackground.alpha = 1f
    }

    /**
     * toColorInt throws IllegalArgumentException on a string it cannot parse. Opacity runs from 0
     * to 100; for example 60 gives alpha 0.6. A transparent color keeps alpha 1.
     * setImageResource(0) clears any loaded image, and resizing with no drawable makes the
     * background exactly the image view's size.
     */
    fun applyBackgroundColor(colorHex: String, opacity: Float) {
        imageDisposable?.dispose()
        setBackgroundMultiTouchListener(isEnabled = false)

        val androidColor = colorHex.toColorInt()
        val alpha = if (androidColor == Color.TRANSPARENT) {
            1f
        } else {
            opacity / 100f
        }
        binding.transparentBackground.setBackgroundColor(androidColor)
        binding.transparentBackground.setImageResource(0)
        binding.transparentBackground.alpha = alpha
        resizeTransparentBackground()
    }

    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // With an UNSPECIFIED mode there is no size to hand down to the children, so only exact or
        // at-most measure specs are accepted.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)

        // Children are measured against at most this view's full size.
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // After this layout pass: sizes set during it would not be measured until another one.
        post { updateImageLayout() }
    }

    /**
     * Resizes the transparent background to match the bitmap rendering area.
     *
     * This is needed because our rendered image may not align exactly with the full ImageView bounds
     * (e.g. if it's centered inside the ImageView). Without this adjustment, the checkered background
     * appears behind the empty (letterboxed) parts of the image.
     */
    fun resizeTransparentBackground(drawable: Drawable? = null) {
        // With a drawable, the background keeps the drawable's aspect ratio and covers the image
        // view on both axes. Example: view 400x300 (1.33) and drawable 1000x500 (2.0) gives 2.0 >=
        // 1.33, so 600x300. A drawable of 500x1000 (0.5) gives 400 / 0.5 = 800, so 400x800.
        // Without a drawable, the background takes the image view's size.
        val mapImg = binding.imgOriginalContainer.imageView

        val (bitmapWidth, bitmapHeight) = drawable?.let {
            val drawableAspect = it.intrinsicWidth.toFloat() / it.intrinsicHeight
            val viewAspect = mapImg.width.toFloat() / mapImg.height

            if (drawableAspect >= viewAspect) {
                val width = (mapImg.height * drawableAspect).toInt()
                width to mapImg.height
            } else {
                val height = (mapImg.width / drawableAspect).toInt()
                mapImg.width to height
            }
        } ?: (mapImg.width to mapImg.height)

        // LayoutParams here is FrameLayout.LayoutParams, so this cast throws if the background
        // sits in another kind of parent. Assigning the params back requests a new layout.
        val params = binding.transparentBackground.layoutParams as LayoutParams
        params.width = bitmapWidth
        params.height = bitmapHeight
        binding.transparentBackground.layoutParams = params
    }

    /**
     * Later calls return at once, so the first bitmap stays for the view's lifetime.
     */
    fun setInitialImageBitmap(bitmap: Bitmap) {
        if (initialBitmap != null) return
        initialBitmap = bitmap
        updateImageLayout()
    }

    /**
     * When the view has a width, the layer fills the whole view. The image view is then fitted to
     * the bitmap's ratio inside the view, inset by baseSize on every side. Example: a 1080x1500
     * view with baseSize 40 gives a 1000x1420 box. Before the first layout, width is 0 and sizing
     * is skipped, but the bitmap is still set, and onSizeChanged runs this again later.
     */
    fun updateImageLayout() {
        val bitmap = initialBitmap ?: return
        val mapLayer = binding.imgOriginalContainer

        val imgRatio = bitmap.width.toFloat() / bitmap.height
        val viewWidth = this.width
        val viewHeight = this.height
        if (viewWidth != 0) {
            mapLayer.updateLayoutParams<ViewGroup.LayoutParams> {
                width = viewWidth
                height = viewHeight
            }
            val baseSize = mapLayer.resources.getDimensionPixelSize(R.dimen.ic_layer_rotate_half_size)
            mapLayer.imageView.resizeView(imgRatio, viewWidth - baseSize * 2, viewHeight - baseSize * 2, 0f)
        }

        binding.imgOriginalContainer.imageView.apply {
            setImageBitmap(bitmap)
            // updateLayoutParams requested a layout, so doOnLayout waits for that pass and reads
            // the image view's new size rather than its old one.
            doOnLayout {
                syncBackgroundToImage()
            }
        }
    }

    /**
     * Passing null sizes the background to the image view itself, replacing any cover size that a
     * loaded image set. The background is only made visible here, once the image has a laid-out
     * size.
     */
    private fun syncBackgroundToImage() {
        val mapImg = binding.imgOriginalContainer.imageView
        binding.bgContainer.apply {
            this.updateLayoutParams<ViewGroup.LayoutParams> {
                width = mapImg.width
                height = mapImg.height
            }
        }
        resizeTransparentBackground(null)
        binding.transparentBackground.isVisible = true
    }

    companion object {
        /** The background's current transform, null while it is untransformed. */
        @JvmStatic
        fun currentTransform(view: EditBackgroundView): TransformInfo? = view.getBackgroundTransformInfo()
    }
}
