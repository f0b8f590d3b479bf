package app.melrotia.listeners

import bf.d1_2
import p4.h_2
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView
import w4.g0_2

class TrimmerPositionUpdater(private val trimmerRef: VideoTrimmerView) {
    suspend fun update() {
        repeat(100000) {
            d1_2.q(20L)
            if ((trimmerRef.getPlayerOf() as h_2).f()) {
                val position = (trimmerRef.getPlayerOf() as g0_2).x()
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
