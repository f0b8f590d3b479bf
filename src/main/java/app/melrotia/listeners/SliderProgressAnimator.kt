/*
 * Keeps the before/after slider's thumb in step with its player's playback. SliderProgressLoop
 * wraps the animator as a coroutine body; its loop never returns, so only cancelling the coroutine
 * stops it.
 */
package app.melrotia.listeners

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.media3.common.BasePlayer
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import androidx.media3.exoplayer.ExoPlayer

class SliderProgressAnimator(private val playerRef: ExoPlayer, private val slider: BeforeAfterVideoSlider) {
    suspend fun animate() {
        while (true) {
            delay(20L)
            if ((playerRef as BasePlayer).isPlaying) {
                // For example, 5000 ms played of 20000 ms gives 0.25, which with a valueTo of 100
                // puts the thumb at 25.
                val fraction = playerRef.currentPosition / playerRef.duration.toFloat()
                val value = slider.binding.slider.valueTo * fraction
                // Values outside the slider's bounds are dropped, not clamped.
                if (value in slider.binding.slider.valueFrom..slider.binding.slider.valueTo)
                    slider.binding.slider.value = value
            }
        }
    }
}

/** The slider's progress loop: [SliderProgressAnimator] on the slider's after player. */
class SliderProgressLoop(private val slider: BeforeAfterVideoSlider, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        SliderProgressAnimator(slider.playerController.player as ExoPlayer, slider).animate()
}
