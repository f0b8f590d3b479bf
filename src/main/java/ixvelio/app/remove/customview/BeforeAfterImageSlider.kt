/*
 * Shows a before/after comparison inside a pan-only zoom layout, split by a seekbar.
 * setBeforeImage loads one image with Coil, resets zoom and clears the pending after path.
 * showImage then records the after path and starts a ClipImageController job that loads and clips
 * that image. The view listens to the SnapZoomLayout's engine: once both paths are set, each
 * onUpdate shifts the frames on overfling, resizes the seekbar and frames, and restarts the clip
 * job. animationJob keeps only the latest job, because every start first cancels the previous one.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.EditorScreenBinding
import app.ui.binding.TabItemBinding
import app.crashlytics.LayoutNotReadyException
import androidx.viewbinding.ViewBindings
import app.imagesave.ImageUtils
import coil.request.ImageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.remove.listeners.ClipImageController
import app.remove.listeners.ZoomCallbacks as SliderListener
import listeners.SliderOwner
import com.otaliastudios.zoom.ZoomEngine
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import androidx.core.view.postDelayed
import timber.log.Timber
import coil.Coil
import java.io.File
import kotlin.math.abs
import app.remove.listeners.ClipImageTask
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BeforeAfterImageSlider(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), SliderOwner, ZoomEngine.Listener {

    // UI bindings
    @JvmField
    val binding: EditorScreenBinding

    // State and data
    var resetZoom = true
    /**
     * showImage casts this to EnhanceImageActivity to report preview errors, so a listener of
     * another type throws there.
     */
    var listener: SliderListener? = null

    private var beforeImagePath: String? = null
    /**
     * Set by showImage and cleared by setBeforeImage. onUpdate does nothing while this is null.
     */
    private var pendingImagePath: String? = null

    private var animationJob: Job? = null
    private var imageCache: ImageUtils? = ImageUtils
    @JvmField
    var imageReady = false

    /**
     * Width and height of the file given to setBeforeImage. It stays (0, 0) until that file's size
     * has been read.
     */
    private var imageSize: Pair<Int, Int> = Pair(0, 0)

    init {
        // Inflate and bind
        val root = LayoutInflater.from(context)
            .inflate(R.layout.image_slider_layout, this, false)
        // The root is inflated unattached and then added, so bindViews searches the inflated tree
        // and casts its root to ConstraintLayout.
        addView(root)
        binding = bindViews(root)
    }

    private fun bindViews(root: View): EditorScreenBinding {
        val afterImage = ViewBindings.findChildViewById<ImageView>(root, R.id.after_image_view_id)
            ?: throw missingView(root, R.id.after_image_view_id)
        val afterPlaceholder = ViewBindings.findChildViewById<ImageView>(root, R.id.after_placeholder)
            ?: throw missingView(root, R.id.after_placeholder)
        val beforeImage = ViewBindings.findChildViewById<ImageView>(root, R.id.before_image_view_id)
            ?: throw missingView(root, R.id.before_image_view_id)
        val topContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flAfter)
            ?: throw missingView(root, R.id.flAfter)
        val bottomContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flBefore)
            ?: throw missingView(root, R.id.flBefore)
        val toolsGroup = ViewBindings.findChildViewById<Group>(root, R.id.groupSlider)
            ?: throw missingView(root, R.id.groupSlider)
        val slider = ViewBindings.findChildViewById<UnSeekableSeekBar>(root, R.id.seekbar)
            ?: throw missingView(root, R.id.seekbar)
        val sliderDiv = ViewBindings.findChildViewById<View>(root, R.id.seekbarDivider)
            ?: throw missingView(root, R.id.seekbarDivider)
        val sliderAnchor = ViewBindings.findChildViewById<View>(root, R.id.sliderTutorialAnchor)
            ?: throw missingView(root, R.id.sliderTutorialAnchor)
        val thumb = ViewBindings.findChildViewById<ImageView>(root, R.id.viewThumb)
            ?: throw missingView(root, R.id.viewThumb)
        val watermarkContainer = ViewBindings.findChildViewById<View>(root, R.id.watermark_container)
            ?: throw missingView(root, R.id.watermark_container)
        // The watermark container is bound as a tab item, so its layout must contain the views
        // TabItemBinding expects.
        val watermarkTab = TabItemBinding.bind(watermarkContainer)
        val sliderZoom = ViewBindings.findChildViewById<SnapZoomLayout>(root, R.id.zoomLayout)
            ?: throw missingView(root, R.id.zoomLayout)

        val bindings = EditorScreenBinding(
            root as ConstraintLayout,
            afterImage,
            afterPlaceholder,
            beforeImage,
            topContainer,
            bottomContainer,
            toolsGroup,
            slider,
            sliderDiv,
            sliderAnchor,
            thumb,
            watermarkTab,
            sliderZoom
        )

        // Zoom layout setup
        sliderZoom.setMinZoom(1f)
        // With min and max zoom both 1, pinching cannot change the scale; only one-finger
        // scrolling and vertical overscroll move the content.
        sliderZoom.setMaxZoom(1f)
        sliderZoom.setOverScrollHorizontal(false)
        sliderZoom.setOverScrollVertical(true)
        sliderZoom.setOverPinchable(true)
        sliderZoom.setAllowFlingInOverscroll(false)
        sliderZoom.setOverPinchable(false)
        sliderZoom.setOneFingerScrollEnabled(true)
        // Registering here makes onUpdate run on every matrix change of the zoom engine.
        sliderZoom.engine.addListener(this)
        sliderZoom.engine.setOverPinchable(true)

        return bindings
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        // Both checks keep onUpdate idle until setBeforeImage and then showImage have run.
        if (pendingImagePath == null) return
        if (beforeImagePath == null) return

        // Log overfling and shift the frames
        val currentX = engine.computeHorizontalScrollOffset()
        val imageWidth = engine.computeHorizontalScrollRange()
        // This is the offset the content has when centred. For example, with a 1080 view and an
        // 800 content width, prevX is -140.
        val prevX = (measuredWidth - imageWidth) * -1 / 2
        val common = binding

        // Overfling is handled only when the content fits within the view's width and has moved
        // off that centred offset.
        if (prevX != currentX && imageWidth <= measuredWidth) {
            val message =
                "overfling to the ${if (prevX < currentX) "left" else "right"} $currentX $prevX "
            val log = Timber.Forest
            log.tag("LogService")
            log.d(message)
            // Both branches translate the frames by prevX minus currentX. For example, with prevX
            // -140 and currentX -100 the shift is -40. actionLayout accumulates the shift instead
            // of replacing it.
            if (prevX < currentX) {
                val delta = (prevX - currentX).toFloat()
                common.titleText.translationX = delta
                common.bottomFrame.translationX = delta
                common.actionLayout.translationX += delta
            } else {
                val delta = currentX - prevX
                common.titleText.translationX = abs(delta).toFloat()
                common.bottomFrame.translationX = abs(delta).toFloat()
                common.actionLayout.translationX += abs(delta).toFloat()
            }
        } else {
            // actionLayout is left as is here. The delayed updateSliderPosition later sets it from
            // the seekbar progress.
            common.titleText.translationX = 0f
            common.bottomFrame.translationX = 0f
        }

        // Update slider and restart the clipping job
        updateSeekbarWidth(engine)
        // The previous clip job is cancelled so that only the newest one remains in animationJob.
        animationJob?.cancel(null)
        // The controller receives the engine's current offset and range together with this view's
        // own horizontal range.
        val controller = ClipImageController(
            common.primaryIcon,
            common.countText as UnSeekableSeekBar,
            engine.computeHorizontalScrollOffset(),
            computeHorizontalScrollRange(),
            engine.computeHorizontalScrollRange(),
            this
        )
        // This is non-null because the guard at the top of onUpdate returns when the path is null.
        val imagePath = pendingImagePath!!

        animationJob = controller.launch { controller.loadImage(imagePath) }
        // This runs after the clip job starts, so the frame sizes and vertical offset follow the
        // same engine state.
        updateLayoutParams(engine)
    }

    override fun onIdle(engine: ZoomEngine) = Unit

    fun updateSliderPosition(progress: Int) {
        val totalWidth = measuredWidth
        val binding = this.binding
        val slider = binding.countText as UnSeekableSeekBar

        // For example, with a 1080 view, an 800 seekbar, max 100 and progress 25: the margin is
        // 140 and the thumb sits at 140 plus 200, which is 340.
        val startMargin = (totalWidth - slider.measuredWidth) / 2
        val thumbPosition = startMargin + (progress * slider.measuredWidth / slider.max)

        binding.actionLayout.translationX = thumbPosition.toFloat()
        binding.recyclerView.translationX = binding.actionLayout.translationX

        // Update after image clip bounds
        val afterBounds = Rect()
        binding.bottomFrame.getDrawingRect(afterBounds)

        // With a bottomFrame width of 1000 and progress 25 of 100, bottomFrame is clipped from x
        // 250 onward.
        val newAfterBoundLeft = afterBounds.width() * progress / slider.max

        val newAfterBound = Rect(afterBounds).apply {
            left = newAfterBoundLeft
        }

        binding.bottomFrame.clipBounds = newAfterBound

        // Update before image clip bounds
        val beforeBounds = Rect()
        binding.titleText.getDrawingRect(beforeBounds)

        // This also uses bottomFrame's width, so titleText's clip ends at the same x where
        // bottomFrame's starts.
        val newBeforeBoundRight = afterBounds.width() * progress / slider.max

        val newBeforeBound = Rect(beforeBounds).apply {
            right = newBeforeBoundRight
        }

        binding.titleText.clipBounds = newBeforeBound
    }

    fun showImage(imageFile: String, isDemo: Boolean) {
        // This is stored before the layout check, so a later onUpdate can use it once the layout
        // has a width.
        pendingImagePath = imageFile

        // No scroll range yet: retry later for demo images, otherwise report
        if (computeHorizontalScrollRange() == 0) {
            // For demo images, setBeforeImage runs again, which clears the stored path. One retry
            // is then scheduled a second later with isDemo false, so a second failure is reported
            // instead of retried.
            if (isDemo && !beforeImagePath.isNullOrEmpty()) {
                setBeforeImage(beforeImagePath ?: "")
                postDelayed(1000L) { showImage(imageFile, false) }
                return
            }
            // This exception is only logged, not thrown.
            val exception = LayoutNotReadyException(
                "Unable to calculate horizontal scroll range"
            )
            Timber.e(exception)
            listener?.let {
                val activity = it as EnhanceImageActivity
                // The error callback waits until the activity's lifecycle has reached at least
                // CREATED.
                activity.lifecycleScope.launchWhenCreated { activity.onImagePreviewError() }
            }
            return
        }

        // Setup UI
        val ui = binding
        // These are the views that setBeforeImage hides.
        ui.primaryIcon.isVisible = true
        ui.subtitleText.isVisible = true

        // If the file's size cannot be read, no clip job starts, although the stored path stays
        // set for onUpdate.
        val afterSize = ImageUtils.getImageSizeFromPath(imageFile) ?: return
        val sizeRatio = if (imageSize.first != 0) afterSize.first / imageSize.first else 0

        val sliderZoom = ui.toolbarLayout as SnapZoomLayout
        sliderZoom.engine.computeHorizontalScrollOffset()

        // Cancel the previous job and start a new one
        animationJob?.cancel(null)
        val controller = ClipImageController(
            ui.primaryIcon,
            ui.countText as UnSeekableSeekBar,
            sliderZoom.engine.computeHorizontalScrollOffset(),
            computeHorizontalScrollRange(),
            sliderZoom.engine.computeHorizontalScrollRange(),
            this
        )

        // The previous job was cancelled just above, so animationJob again holds only this one.
        animationJob = controller.launch { controller.loadImage(imageFile) }
    }

    fun updateLayoutParams(engine: ZoomEngine) {

        // This gives max(0, scaledPanY). For example, scaledPanY 50 gives an offset of 50, and
        // scaledPanY -20 gives 0.
        val topOffset = (-engine.scaledPanY).toInt()
        val offset = if (topOffset > 0) {
            0
        } else {
            abs(topOffset)
        }

        binding.bottomFrame.translationY = offset.toFloat()
        binding.titleText.translationY = offset.toFloat()


        (binding.bottomFrame.layoutParams as ConstraintLayout.LayoutParams).run {
            // A negative horizontal offset pins the frame to the engine's content width; otherwise
            // it fills the parent.
            width = if (engine.computeHorizontalScrollOffset() >= 0) {
                ConstraintLayout.LayoutParams.MATCH_PARENT
            } else {
                engine.computeHorizontalScrollRange()
            }
            // Assigning the params back makes the new width take effect in the next layout.
            binding.bottomFrame.layoutParams = this
        }

        (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).run {
            width = if (engine.computeHorizontalScrollOffset() < 0) {
                engine.computeHorizontalScrollRange()
            } else {
                ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            binding.titleText.layoutParams = this
        }
    }

    fun updateSeekbarWidth(engine: ZoomEngine) {
        val slider = binding.countText as UnSeekableSeekBar
        (slider.layoutParams as ConstraintLayout.LayoutParams).run {
            // The seekbar follows the same width rule as the two frames in updateLayoutParams.
            width = if (engine.computeHorizontalScrollOffset() < 0) {
                engine.computeHorizontalScrollRange()
            } else {
                ConstraintLayout.LayoutParams.MATCH_PARENT
            }

            // The thumb and clips are recomputed 200 ms later, after the new width has been
            // measured.
            postDelayed({
                updateSliderPosition((binding.countText as UnSeekableSeekBar).progress)
            }, 200)
            slider.layoutParams = this
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once this is null, setBeforeImage stops reading the image size and imageSize keeps its
        // last value.
        imageCache = null
    }

    fun setBeforeImage(file: String) {
        this.beforeImagePath = file
        imageReady = false
        val bindings = binding
        (bindings.toolbarLayout as SnapZoomLayout).engine.removeListener(this)
        // Clearing this makes onUpdate idle until showImage supplies a new after path.
        pendingImagePath = null

        animationJob?.cancel(null)

        // Reset zoom
        if (resetZoom) {
            val zoomEngine = (bindings.toolbarLayout as SnapZoomLayout).engine
            // zoomTo with animate false applies the minimum zoom immediately.
            zoomEngine.zoomTo(zoomEngine.getMinZoom() * 1f, false)
            (bindings.toolbarLayout as SnapZoomLayout).engine.setMaxZoom(1f, 0)
        }
        (bindings.toolbarLayout as SnapZoomLayout).engine.addListener(this)

        // Hide the after views and load the before image
        bindings.secondaryIcon.isGone = true
        // isInvisible keeps this view's space in the layout, whereas the other two views are
        // removed from it.
        bindings.primaryIcon.isInvisible = true
        bindings.subtitleText.isGone = true
        val beforeImage = bindings.tertiaryIcon
        val imageFile = File(file)
        // Coil loads the file asynchronously into the view, so the image appears after this method
        // returns.
        val imageLoader = Coil.imageLoader(beforeImage.context)
        val request = ImageRequest.Builder(beforeImage.context)
        request.data(imageFile)
        request.target(beforeImage)
        imageLoader.enqueue(request.build())

        if (imageCache != null) {
            // If the size cannot be read, imageSize keeps its previous value.
            ImageUtils.getImageSizeFromPath(file)?.let { imageSize = it }
        }
    }

    fun setPlaceholder(file: String) {
        // This loads into the same view that setBeforeImage hides.
        val placeholder = binding.secondaryIcon
        val imageFile = File(file)
        val imageLoader = Coil.imageLoader(placeholder.context)
        val request = ImageRequest.Builder(placeholder.context)
        request.data(imageFile)
        request.target(placeholder)
        imageLoader.enqueue(request.build())
    }
}

/** Loads the after image and clips it to the slider through ClipImageTask. */
private suspend fun ClipImageController.loadImage(path: String): Any? =
    suspendCoroutineUninterceptedOrReturn { ClipImageTask(this, path, null).invoke(this, it) }
