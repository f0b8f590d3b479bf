/*
 * A layer view that stacks three LayerImageView children (shadow, outline, main) and a
 * tap-to-replace hint, and keeps them aligned. Each transform change goes to the main view first;
 * the shadow and outline transforms are then rebuilt from its transformInfo, with imageWidth
 * rescaled by the ratio of bitmap widths. setOutline and setShadow build their images in
 * coroutines on viewScope. An outline job ends by starting a shadow job, so the shadow is made
 * from the outline bitmap when one exists. Outline masks are cached per size and recycled by
 * clearState, which also runs on detach.
 */
package galrelor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.editor.menu.EditorMenuItem
import app.ui.binding.GalreLorBinding
import app.ui.util.captureViewBitmap
import app.util.getParentView
import app.ui.util.viewScope
import app.util.recycleSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layer2.LayerProcessor
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView

/**
 * Subclasses supply onItemBound, which setData calls before the item's transform, enabled state
 * and visibility are applied.
 */
abstract class GalreLorView(
    context: Context,
    attrs: AttributeSet?,
    styleRes: Int
) : FrameLayout(context, attrs, styleRes), LayerContent {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val binding: GalreLorBinding

    var menuItem: EditorMenuItem? = null
    var sample = false

    private var shadow: LayerShadow = LayerShadow.None
    private var outline: LayerOutline = LayerOutline.None

    private var outlineJob: Job? = null
    private var shadowJob: Job? = null

    /**
     * Masks handed back by LayerProcessor.createOutline, kept to at most one per size; this view
     * owns them and recycles their bitmaps in clearState.
     */
    private val outlineMasks = arrayListOf<CachedOutlineMask>()

    open val mainView: LayerImageView get() = binding.main
    val outlineView get() = binding.outline

    val shadowView get() = binding.shadow

    val bitmap get() = mainView.bitmap
    override val parentView: View
        get() = getParentView(this)
    override val transformInfo: LayerTransformInfo
        get() = mainView.transformInfo

    override val view: View
        get() = this

    /**
     * The layout is inflated before the binding is built, and a missing child id throws with its
     * resource name, so construction fails at once instead of later.
     */
    init {
        inflate(context, R.layout.view_layer_wrapper, this)

        // Every child view of the layout is required
        binding = GalreLorBinding(
            this,
            findViewById<LayerImageView>(R.id.main)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.main)),
            findViewById<LayerImageView>(R.id.outline)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.outline)),
            findViewById<LayerImageView>(R.id.shadow)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.shadow)),
            findViewById<LinearLayout>(R.id.tap_to_replace)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tap_to_replace))
        )
    }

    abstract fun onItemBound(item: EditorMenuItem)

    /**
     * Resetting shadow and outline to None means a later setOutline or setShadow with the previous
     * values is not skipped by their equality checks.
     */
    fun clearState() {
        shadow = LayerShadow.None
        outline = LayerOutline.None
        shadowView.setImageBitmap(null)
        outlineView.setImageBitmap(null)
        mainView.setImageBitmap(null)
        outlineMasks.forEach { it.bitmap.recycleSafely() }
        outlineMasks.clear()
    }

    /**
     * The main view is updated first because the shadow, outline and hint updates read
     * transformInfo back from it.
     */
    override fun applyScaleX(scale: Float) {
        mainView.applyScaleX(scale)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateTapToReplace(transformInfo)
    }

    override fun applyRotation(rotation: Float) {
        mainView.applyRotation(rotation)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateTapToReplace(transformInfo)
    }

    override fun applyX(translation: Float) {
        mainView.applyX(translation)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateTapToReplace(transformInfo)
    }

    override fun applyY(pivot: Float) {
        mainView.applyY(pivot)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateTapToReplace(transformInfo)
    }

    override fun applyScaleY(opacity: Float) {
        mainView.applyScaleY(opacity)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateTapToReplace(transformInfo)
    }

    /**
     * Drawn back to front, so the main image paints over the outline and the outline over the
     * shadow.
     */
    override suspend fun drawSuspend(canvas: Canvas) {
        shadowView.drawSuspend(canvas)
        outlineView.drawSuspend(canvas)
        mainView.drawSuspend(canvas)
    }

    override fun captureBitmap(withBackground: Boolean): Bitmap? {
        return captureViewBitmap(mainView, withBackground)
    }

    /**
     * Example: imageWidth 300, outline bitmap 120 px wide, main bitmap 100 px gives imageWidth
     * 360. If either bitmap is missing, an unchanged copy is used.
     */
    fun updateOutlineTransform(info: LayerTransformInfo) = with(info) {
        val width = if (bitmap != null && outlineView.bitmap != null) {
            copy(imageWidth = imageWidth * outlineView.bitmap?.width!! / bitmap!!.width)
        } else {
            copy()
        }
        outlineView.setTransform(width)
    }

    /**
     * Offsets the hint from the view centre; with centerX 0.75 and width 800, translationX is
     * (0.75 - 0.5) * 800 = 200.
     */
    fun updateTapToReplace(info: LayerTransformInfo) = with(binding) {
        tapToReplace.translationX = (info.centerX - 0.5f) * width
        tapToReplace.translationY = (info.centerY - 0.5f) * height
    }

    /**
     * Both shadow distances are divided by aspectWidth and added to the centre; distanceX 20 with
     * aspectWidth 400 moves centerX by 0.05.
     */
    fun updateShadowTransform(info: LayerTransformInfo) = with(info) {
        val width = if (bitmap != null && shadowView.bitmap != null) {
            copy(imageWidth = imageWidth * shadowView.bitmap?.width!! / bitmap!!.width)
        } else {
            this
        }
        val newInfo = width.copy(
            centerX = centerX + (shadow.distanceX / info.aspectWidth),
            centerY = centerY + (shadow.distanceY / info.aspectWidth),
        )
        shadowView.setTransform(newInfo)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearState()
    }

    /**
     * A change from width 0 is the first layout, which is skipped here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldw != 0) {
            updateTapToReplace(transformInfo)
        }
    }

    fun setBitmap(bitmap: Bitmap) {
        mainView.setImageBitmap(bitmap)
    }

    /**
     * menuItem and sample are set before onItemBound and setTransform, which reads sample to
     * decide the hint's visibility.
     */
    fun setData(item: EditorMenuItem) {
        menuItem = item
        sample = item.isSample
        onItemBound(item)
        setTransform(item.transformInfo)
        isEnabled = !item.isLocked
        visibility = if (item.isShow) VISIBLE else GONE
    }

    fun setFilter(filters: List<LayerAdjust>) {
        binding.run {
            main.setFilter(filters)
            shadow.setFilter(filters)
            outline.setFilter(filters)
        }
    }

    /**
     * The equality check skips the work for an unchanged outline, and any running outline job is
     * cancelled so only the newest request sets the image.
     */
    fun setOutline(outline: LayerOutline) {
        if (this.outline == outline) return
        this.outline = outline

        outlineJob?.cancel()
        outlineJob = viewScope().launch {
            val size = outline.size
            // Sorting from largest to smallest makes firstOrNull pick the largest mask not above
            // the request: sizes 10, 6, 3 with size 8 pick 6.
            if (outlineMasks.size > 1) {
                outlineMasks.sortWith(compareByDescending { it.size })
            }
            // Start from the first cached mask that is not larger than the requested size
            val cached = outlineMasks.firstOrNull { it.size <= size }

            val result = LayerProcessor.createOutline(
                bitmap = bitmap,
                addOutlineCache = { new ->
                    if (!outlineMasks.any { it.size == new.size }) {
                        outlineMasks.add(new)
                    }
                },
                outline = outline,
                cached = cached
            )

            outlineView.setImageBitmap(result)
            updateOutlineTransform(transformInfo)

            // The shadow is rebuilt after the outline because its source prefers the outline
            // bitmap.
            startShadowUpdate()
        }
    }

    fun setShadow(shadow: LayerShadow) {
        if (this.shadow == shadow) return
        this.shadow = shadow
        startShadowUpdate()
    }

    private fun startShadowUpdate() {
        shadowJob?.cancel()
        shadowJob = viewScope().launch {
            // Falls back to the main bitmap when no outline image is set.
            val source = outlineView.bitmap ?: bitmap
            shadowView.setImageBitmap(
                LayerProcessor.createShadow(
                    bitmap = source,
                    shadow = shadow
                )
            )
            updateShadowTransform(transformInfo)
        }
    }

    /**
     * The hint is positioned and shown 100 ms later in a coroutine, and only for sample layers
     * that are not selected.
     */
    override fun setTransform(info: LayerTransformInfo) {
        mainView.setTransform(info)
        updateShadowTransform(info)
        updateOutlineTransform(info)
        viewScope().launch {
            delay(100)
            updateTapToReplace(info)
            binding.tapToReplace.isVisible = sample && !isSelected
        }
    }

    /**
     * clearState clears all three images and resets outline and shadow to None, so the menu item's
     * outline and shadow are always rebuilt even if they are unchanged. The shadow is first built
     * from the main bitmap and built again when the outline job finishes.
     */
    fun setWrapperBitmap(bitmap: Bitmap) {
        clearState()

        setBitmap(bitmap)
        menuItem?.let {
            setOutline(it.outline)
            setShadow(it.shadow)
            setFilter(it.adjusts)
        }
    }

}
