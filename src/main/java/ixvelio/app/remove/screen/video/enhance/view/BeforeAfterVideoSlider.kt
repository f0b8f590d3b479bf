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
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.EditBackgroundScreenBinding
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapZoomLayout
import ixvelio.app.remove.customview.UnSeekableSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.melrotia.listeners.SliderProgressAnimator
import app.melrotia.listeners.ViewStateListener

/**
 * The video enhancer's before/after view: the after video over the before video, split at the
 * seek bar's position. Its coroutines run on the main thread while it is attached.
 */
class BeforeAfterVideoSlider(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), CoroutineScope by MainScope() {

    // UI bindings
    @JvmField
    val binding: EditBackgroundScreenBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.video_slider_layout, this, false)
        addView(root)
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

    private fun <T : View> find(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /** Moves the thumb and the divider to the seek bar's progress, as the image slider does. */
    fun updateSliderPosition(progress: Int) {
        val slider = binding.recyclerView as UnSeekableSeekBar
        // Example: width 1080, slider 1000, max 100, progress 50 gives margin 40 and thumb 540.
        val startMargin = (measuredWidth - slider.measuredWidth) / 2
        val thumbPosition = startMargin + (progress * slider.measuredWidth / slider.max)
        binding.toolbar.translationX = thumbPosition.toFloat()
        binding.divider.translationX = binding.toolbar.translationX
    }

    /** Pauses the after and before videos, whichever have a player. */
    fun pause() {
        (binding.contentLayout as PlayerView).player?.pause()
        (binding.backButton as PlayerView).player?.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
        (binding.contentLayout as PlayerView).player?.release()
        (binding.backButton as PlayerView).player?.release()
    }

    /** Set while the split is dragged; the ready state after its seek ends the drag (ViewStateListener). */
    @JvmField
    var isDragging = false

    /** The slider's progress loop while the after video plays. */
    private var progressJob: Job? = null

    /** A frame shown over the after player until the after video is set. */
    fun setPlaceholder(frame: Bitmap) {
        binding.previewImage.setImageBitmap(frame)
    }

    /** Loads the before (original) and after (enhanced) videos, each in its own player. */
    fun setVideoUris(before: Uri?, after: Uri?) {
        if (after != null) binding.previewImage.visibility = View.GONE
        for ((view, uri) in listOf(binding.backButton as PlayerView to before, binding.contentLayout as PlayerView to after)) {
            val player = view.player ?: ExoPlayer.Builder(context).build().also { view.player = it }
                .also { if (view === binding.contentLayout) it.addListener(ViewStateListener(this, 0)) }
            uri?.let {
                player.setMediaItem(MediaItem.fromUri(it))
                player.prepare()
            }
        }
    }

    companion object {
        /** Playing runs SliderProgressAnimator on the after player; a pause stops it. */
        @JvmStatic
        fun updateSelected(slider: BeforeAfterVideoSlider, playing: Boolean) {
            slider.progressJob?.cancel()
            val player = (slider.binding.contentLayout as PlayerView).player as? ExoPlayer ?: return
            if (playing) slider.progressJob = slider.launch { SliderProgressAnimator(player, slider).animate() }
        }

        /** After a drag's seek both videos play on. */
        @JvmStatic
        fun onDragStopped(slider: BeforeAfterVideoSlider) {
            (slider.binding.contentLayout as PlayerView).player?.play()
            (slider.binding.backButton as PlayerView).player?.play()
        }

        /** At the end both videos go back to the start. */
        @JvmStatic
        fun onSettled(slider: BeforeAfterVideoSlider) {
            for (view in listOf(slider.binding.contentLayout, slider.binding.backButton)) {
                (view as PlayerView).player?.apply { pause(); seekTo(0) }
            }
        }

        /**
         * Clips the after frame from the left and the before frame from the right so that both
         * meet at the seek bar's progress.
         */
        @JvmStatic
        fun updateClip(slider: BeforeAfterVideoSlider, progress: Int) {
            val binding = slider.binding
            val max = (binding.recyclerView as UnSeekableSeekBar).max
            val afterBounds = Rect()
            binding.undoButton.getDrawingRect(afterBounds)
            val edge = afterBounds.width() * progress / max
            binding.undoButton.clipBounds = Rect(afterBounds).apply { left = edge }
            val beforeBounds = Rect()
            binding.redoButton.getDrawingRect(beforeBounds)
            binding.redoButton.clipBounds = Rect(beforeBounds).apply { right = edge }
        }
    }
}
