package app.melrotia.listeners

import kotlinx.coroutines.delay
import androidx.media3.common.BasePlayer
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView
import androidx.media3.exoplayer.ExoPlayer

class TrimmerPositionUpdater(private val trimmerRef: VideoTrimmerView) {
    suspend fun update() {
        repeat(100000) {
            delay(20L)
            if ((trimmerRef.getPlayerOf() as BasePlayer).isPlaying) {
                val position = (trimmerRef.getPlayerOf() as ExoPlayer).currentPosition
                trimmerRef.forwardPosition(position)
                // Using >= also catches positions that passed endTime between checks, so playback
                // still returns to the start.
                if (position >= trimmerRef.endTime) {
                    trimmerRef.resetToStart()
                }
            }
        }
    }
}
