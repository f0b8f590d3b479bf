/*
 * A FrameLayout that plays a video with ExoPlayer and lets the user choose a window on a range
 * seek bar, capped at maxDurationMs (15000 ms by default). setVideoUri loads the media into the
 * player and the timeline strip, and onPlaybackUpdate then resets the window to start at zero with
 * its end clamped to the cap. startTime and endTime are shared state: togglePlayback restarts from
 * startTime when the position lies outside them, and generateThumbnail trims the file to them.
 * seekTo keeps the player and the middle thumb in step, and resetPlayer stops and releases the
 * player.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import databinding.EnhancerViewTrimmerBinding
import app.ui.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import trim.createOutputFile
import trim.trimVideo
import app.melrotia.listeners.TimeFormat
import app.melrotia.listeners.ViewStateListener
import trimmer.TrimRangeListener
import app.media.RoundRectOutlineProvider
import app.media.dpToPx

class VideoTrimmerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    companion object {
        /**
         * Upper bound for the selected window in milliseconds; updateRangeSelection clamps endTime
         * to it.
         */
        private const val DEFAULT_MAX_DURATION_MS = 15000L
        private const val ALPHA_OPAQUE = 1.0f
        private const val ALPHA_TRANSPARENT = 0.0f
    }

    /**
     * Inflated with attachToParent false so that init can add the root itself through addView.
     */
    @JvmField val binding = EnhancerViewTrimmerBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Though lazy, init assigns it to videoLoader, so it is built while the view is constructed.
     */
    val player: ExoPlayer by lazy { ExoPlayer.Builder(context).build() }

    private var videoUri: Uri? = null
    /**
     * startTime and endTime bound the selected window in player milliseconds; togglePlayback,
     * resetToStart and generateThumbnail all read them.
     */
    var startTime = 0L
    var endTime = 0L
    var job: Job? = null

    /**
     * Cleared by the first onPlaybackUpdate.
     */
    @JvmField var isFirstLoad = true
    private var isTooltipPending = false
    var maxDurationMs: Long = DEFAULT_MAX_DURATION_MS

    init {
        addView(binding.root)
        binding.videoLoader.player = player
        player.addListener(ViewStateListener(this, 1))
        setupListeners()
        val roundness = 8f.dpToPx()
        binding.videoLoader.outlineProvider = RoundRectOutlineProvider(roundness.toFloat())
        binding.videoLoader.clipToOutline = true
    }

    // A negative duration means it is not known yet
    private fun getVideoDuration(): Long = player.duration.coerceAtLeast(0)

    /**
     * Moves the left thumb to fraction 0 and the right thumb to endTime over the duration; a 40000
     * ms video with the 15000 ms cap puts the right thumb at 0.375.
     */
    fun updateRangeSelection() {
        startTime = 0L
        endTime = getVideoDuration().coerceAtMost(maxDurationMs)
        val rangeSeekBar = binding.rangeSeekBar
        val startPos = startTime.toFloat() / getVideoDuration()
        val endPos = endTime.toFloat() / getVideoDuration()
        val leftThumb = rangeSeekBar.leftThumb
        leftThumb.seekToFraction(startPos)
        val rightThumb = rangeSeekBar.rightThumb
        rightThumb.seekToFraction(endPos)
        // selectedRange is the gap between the two thumb positions after they have moved.
        rangeSeekBar.selectedRange = rightThumb.position - leftThumb.position
        rangeSeekBar.invalidate()
        invalidate()
    }

    fun setupListeners() {
        // setupListeners runs from init and again on every onPlaybackUpdate, so this check keeps a
        // single TrimRangeListener on the bar.
        if (binding.rangeSeekBar.listeners.none { it is TrimRangeListener }) {
            binding.rangeSeekBar.listeners.add(TrimRangeListener(this))
        }
        binding.iconVideoPlay.onClick { togglePlayback() }
        binding.videoLoader.onClick { togglePlayback() }
        binding.icVolume.onClick {
            // The selected state is flipped before onVolumeClick, which reads the new state.
            it.isSelected = !it.isSelected
            onVolumeClick(it)
        }
        binding.icCloseTooltip.onClick { binding.layoutToolTip.isVisible = false }
    }

    fun setVideoUri(uri: Uri) {
        videoUri = uri
        val mediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)
        player.prepare()
        binding.timeLineView.setVideo(uri)
    }

    fun onPlaybackUpdate() {
        isFirstLoad = false
        // The tooltip appears only when the video is longer than the cap, and clearing the flag
        // stops later updates from showing it again.
        if (isTooltipPending && maxDurationMs < player.duration) {
            binding.layoutToolTip.isVisible = true
            isTooltipPending = false
        }
        setupListeners()
        updateRangeSelection()
        binding.textTimeSelection.text = TimeFormat.formatDuration(player.currentPosition)
    }

    private fun togglePlayback() {
        if (player.isPlaying) {
            player.pause()
        } else {
            // With a window of 2000 to 12000 ms, a position of 12500 or 1000 seeks back to 2000
            // before playing.
            if (player.currentPosition >= endTime || player.currentPosition < startTime) {
                seekTo(startTime)
            }
            player.play()
        }
    }

    fun resetToStart() {
        player.pause()
        seekTo(startTime)
    }

    fun pausePlayback() {
        player.pause()
    }

    suspend fun generateThumbnail(): Uri? {
        // When the window spans the whole duration, the source URI is returned without trimming;
        // otherwise the result of trimVideo into a new output file is returned.
        return if (endTime - startTime == player.duration) videoUri
        else {
            val start = startTime
            val end = endTime
            val inputPath = videoUri?.path ?: ""
            val outputPath = createOutputFile(context).path
            withContext(Dispatchers.Main) {
                trimVideo(start, end, inputPath, outputPath)
            }
        }
    }

    /**
     * player is a lazy val, so no new instance is built after this release.
     */
    fun resetPlayer() {
        player.stop()
        player.release()
    }

    /**
     * The argument sets the middle thumb as a fraction of the duration (3000 of 12000 ms gives
     * 0.25), while the label shows the player's current position.
     */
    fun setSeekBarProgressFromDuration(currentDuration: Long) {
        binding.rangeSeekBar.setMiddleThumbValue(currentDuration.toFloat() / getVideoDuration())
        binding.textTimeSelection.text = TimeFormat.formatDuration(player.currentPosition)
    }

    private fun onVolumeClick(view: View) {
        // The icon's selected state was already flipped by the click handler: selected means muted,
        // as ViewStateListener.onVolumeChanged marks it, unselected means full volume.
        player.volume = if (view.isSelected) ALPHA_TRANSPARENT else ALPHA_OPAQUE
    }

    /**
     * Seeking the player and moving the middle thumb together keeps the bar in step with
     * programmatic seeks.
     */
    fun seekTo(newTimeMs: Long) {
        player.seekTo(newTimeMs)
        setSeekBarProgressFromDuration(newTimeMs)
    }

    /**
     * Exposed to Java as videoDurationMs; it reads 0 while the player's duration is still unknown.
     */
    val videoDuration: Long
        @JvmName("videoDurationMs") get() = getVideoDuration()
}
