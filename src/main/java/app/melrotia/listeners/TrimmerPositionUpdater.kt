/*
 * While the player is playing, moves the trimmer's seek bar to the playback position every 20 ms
 * and calls resetToStart once the position reaches endTime. The loop never ends, so only
 * cancelling its coroutine stops it.
 */
package app.melrotia.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.media3.common.BasePlayer
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView
import androidx.media3.exoplayer.ExoPlayer

class TrimmerPositionUpdater(private val trimmerRef: VideoTrimmerView, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /** As a coroutine body (ViewStateListener launches it while the video plays). */
    override suspend fun invoke(scope: CoroutineScope) = update()

    suspend fun update() {
        while (true) {
            delay(20L)
            if ((trimmerRef.player as BasePlayer).isPlaying) {
                val position = (trimmerRef.player as ExoPlayer).currentPosition
                trimmerRef.setSeekBarProgressFromDuration(position)
                // Checked after the seek bar update, so the bar shows the position at or past
                // endTime before the reset.
                if (position >= trimmerRef.endTime) {
                    trimmerRef.resetToStart()
                }
            }
        }
    }
}
