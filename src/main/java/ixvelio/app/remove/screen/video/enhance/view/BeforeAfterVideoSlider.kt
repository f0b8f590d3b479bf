/*
 * Shows a before and an after video with a movable split between them. It inflates the slider
 * layout, gathers its child views into a binding, and attaches the two players from
 * CompareRendererSelector, which share one ViewStateListener. The view's own MainScope runs the
 * engine setup, the wait before the after video is loaded, and the progress loop while playing. On
 * detach that scope is cancelled and both players are released. Moving the split uses
 * updateSliderPosition for the thumb and divider and updateClip for the two frames, while
 * applyEngine copies zoom and pan to both frames.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import app.ui.ClickBinder
import app.ui.binding.EditBackgroundScreenBinding
import com.otaliastudios.zoom.ZoomEngine
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapZoomLayout
import ixvelio.app.remove.customview.UnSeekableSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.graphics.Matrix
import app.melrotia.listeners.BeforeAfterSliderClickListener
import app.melrotia.listeners.CompareRendererSelector
import app.melrotia.listeners.HorizontalScrollRangeWaiter
import app.melrotia.listeners.SliderEngineSetup
import app.melrotia.listeners.SliderProgressLoop
import app.melrotia.listeners.ViewStateListener
import media.PlayerExtensions

/** The video enhancer's before/after view: the after video over the before, split at the seek bar. */
class BeforeAfterVideoSlider(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), CoroutineScope by MainScope() {

    /**
     * Kotlin runs property initializers and init blocks in source order, so binding is set here
     * before listener, renderers and the second init block use it.
     */
    @JvmField
    val binding: EditBackgroundScreenBinding

    init {
        // attachToRoot is false, so inflate returns the layout's own root, which is cast to
        // ConstraintLayout below, and addView attaches it explicitly.
        val root = LayoutInflater.from(context).inflate(R.layout.video_slider_layout, this, false)
        addView(root)
        // find throws as soon as any id is missing, so a layout lacking one of these views fails
        // while the view is being constructed.
        binding = EditBackgroundScreenBinding(
            find<PlayerView>(root, R.id.after_video_view),
            find<ImageView>(root, R.id.after_placeholder),
            find<PlayerView>(root, R.id.before_video_view),
            find<FrameLayout>(root, R.id.flAfter),
            find<FrameLayout>(root, R.id.flBefore),
            find<Group>(root, R.id.groupSlider),
            find<ImageView>(root, R.id.imageview_share_video),
            find<ImageView>(root, R.id.imageview_full_screen_video),
            find<LinearLayout>(root, R.id.video_actions),
            root as ConstraintLayout,
            find<UnSeekableSeekBar>(root, R.id.seekbar),
            find<View>(root, R.id.seekbarDivider),
            find<Slider>(root, R.id.slider),
            find<View>(root, R.id.sliderTutorialAnchor),
            find<TextView>(root, R.id.video_time),
            find<FrameLayout>(root, R.id.watermark_container),
            find<ImageView>(root, R.id.viewThumb),
            find<SnapZoomLayout>(root, R.id.zoomLayout)
        )
    }

    /**
     * The same listener object is passed twice to CompareRendererSelector and is also added to the
     * after renderer.
     */
    val listener = ViewStateListener(this, 0)

    val renderers = CompareRendererSelector(context, listener, listener)

    val playerController: PlayerView
        get() = binding.contentLayout as PlayerView

    /**
     * Exposes View's protected computeHorizontalScrollRange as a public value.
     */
    val horizontalScrollRange: Int
        get() = computeHorizontalScrollRange()

    var engine: ZoomEngine? = null

    init {
        (binding.backButton as PlayerView).player = renderers.beforeRenderer
        playerController.player = renderers.afterRenderer
        renderers.afterRenderer.addListener(listener)
        @Suppress("UNCHECKED_CAST")
        launch(block = SliderEngineSetup(this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun <T : View> find(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * The thumb position uses integer math, so the division truncates.
     */
    fun updateSliderPosition(progress: Int) {
        val slider = binding.recyclerView as UnSeekableSeekBar
        // Example: width 1080, slider 1000, max 100, progress 50 gives margin 40 and thumb 540.
        val startMargin = (measuredWidth - slider.measuredWidth) / 2
        val thumbPosition = startMargin + (progress * slider.measuredWidth / slider.max)
        binding.toolbar.translationX = thumbPosition.toFloat()
        // The divider copies the thumb's translation so the two always move together.
        binding.divider.translationX = binding.toolbar.translationX
    }

    /**
     * The safe calls skip a PlayerView whose player has not been set.
     */
    fun pause() {
        (binding.contentLayout as PlayerView).player?.pause()
        (binding.backButton as PlayerView).player?.pause()
    }

    /**
     * The scope is cancelled first, ending any progress loop or pending waiter before both players
     * are released; a released player cannot play again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
        (binding.contentLayout as PlayerView).player?.release()
        (binding.backButton as PlayerView).player?.release()
    }

    /** Set while the split is dragged; the ready state after its seek ends the drag. */
    @JvmField
    var isDragging = false

    /**
     * updateSelected cancels this job before launching a new loop, so its launches never leave two
     * loops running.
     */
    var progressJob: Job? = null

    fun onToggleClick() {
        // The after renderer's playing state decides for both, so both start or both pause
        // together.
        if (renderers.afterRenderer.isPlaying) {
            pause()
        } else {
            renderers.afterRenderer.play()
            renderers.beforeRenderer.play()
        }
    }

    fun onViewClick(view: View) {
        // Only the after renderer's volume changes: a selected view unmutes it, and an unselected
        // one mutes it.
        renderers.afterRenderer.volume = if (view.isSelected) 1f else 0f
    }

    fun applyEngine(engine: ZoomEngine) {
        engine.addListener(object : ZoomEngine.Listener {
            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
                // Both frames get the same transform so the before and after images stay aligned
                // while zooming.
                for (frame in listOf(binding.undoButton, binding.redoButton)) {
                    // A pivot at 0,0 makes scaling grow from the top-left, which the engine's
                    // scaled pan offsets assume.
                    frame.pivotX = 0f
                    frame.pivotY = 0f
                    frame.scaleX = engine.realZoom
                    frame.scaleY = engine.realZoom
                    frame.translationX = engine.scaledPanX
                    frame.translationY = engine.scaledPanY
                }
            }

            override fun onIdle(engine: ZoomEngine) {}
        })
    }

    fun setPlaceholder(frame: Bitmap) {
        // The still stays visible until setVideoUris receives a non-null after URI and hides it.
        binding.previewImage.setImageBitmap(frame)
    }

    /** Loads the before and after videos, each in its own player; the after one once laid out. */
    fun setVideoUris(before: Uri?, after: Uri?) {
        // The before video loads at once; a null before URI leaves that player as it was.
        before?.let { PlayerExtensions.setVideoUri(renderers.beforeRenderer, it) }
        if (after != null) {
            binding.previewImage.visibility = View.GONE
            // Loading the after video is handed to HorizontalScrollRangeWaiter in this view's
            // scope, so detaching cancels it.
            launch { HorizontalScrollRangeWaiter(this@BeforeAfterVideoSlider, after).waitForScrollRange() }
        }
    }

    companion object {
        @JvmStatic
        fun initialize(slider: BeforeAfterVideoSlider) {
            ClickBinder.bindClick(slider.binding.doneLabel, action = BeforeAfterSliderClickListener(slider, 0))
            ClickBinder.bindClick(slider.binding.resetView, action = BeforeAfterSliderClickListener(slider, 1))
        }

        @JvmStatic
        fun updateSelected(slider: BeforeAfterVideoSlider, playing: Boolean) {
            // Passing false just stops the current loop; passing true replaces it with a new one.
            slider.progressJob?.cancel()
            if (playing) slider.progressJob = slider.launch(block = SliderProgressLoop(slider, null))
        }

        @JvmStatic
        fun onDragStopped(slider: BeforeAfterVideoSlider) {
            (slider.binding.contentLayout as PlayerView).player?.play()
            (slider.binding.backButton as PlayerView).player?.play()
        }

        @JvmStatic
        fun onSettled(slider: BeforeAfterVideoSlider) {
            // Both players pause and return to the start, keeping them in step.
            for (view in listOf(slider.binding.contentLayout, slider.binding.backButton)) {
                (view as PlayerView).player?.apply { pause(); seekTo(0) }
            }
        }

        /** Clips the after frame from the left and the before from the right, meeting at the progress. */
        @JvmStatic
        fun updateClip(slider: BeforeAfterVideoSlider, progress: Int) {
            val binding = slider.binding
            val max = (binding.recyclerView as UnSeekableSeekBar).max
            val afterBounds = Rect()
            binding.undoButton.getDrawingRect(afterBounds)
            // For example, with a drawing rect 1000 wide starting at 0, max 100 and progress 30,
            // the edge is 300. undoButton then draws from x 300 onward and redoButton draws up to
            // 300, so the two meet at that edge.
            val edge = afterBounds.width() * progress / max
            binding.undoButton.clipBounds = Rect(afterBounds).apply { left = edge }
            val beforeBounds = Rect()
            binding.redoButton.getDrawingRect(beforeBounds)
            binding.redoButton.clipBounds = Rect(beforeBounds).apply { right = edge }
        }
    }
}
