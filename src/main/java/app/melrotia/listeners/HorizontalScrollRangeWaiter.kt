package app.melrotia.listeners

import android.net.Uri
import bf.d1_2
import app.crashlytics.LayoutNotReadyException
import media.PlayerExtensions
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import uj.k0
import vu.c_2

class HorizontalScrollRangeWaiter(
    private val sliderView: BeforeAfterVideoSlider,
    private val videoUri: Uri
) {
    suspend fun waitForScrollRange() {
        // Makes three attempts. The video is set and the progress loop started only once the
        // scroll range reads nonzero.
        for (i in 0 until 3) {
            d1_2.q(1000L)
            if (sliderView.horizontalScrollRange != 0) {
                PlayerExtensions.setVideoUri(sliderView.playerController.player, videoUri)
                // Replace any running progress loop with a new one
                sliderView.progressJob?.c(null)
                sliderView.progressJob = k0.W(sliderView, null, 0, SliderProgressLoop(sliderView, null), 3)
                return
            }
        }
        // Reached only after all three checks read zero. The exception is built and passed on
        // rather than thrown.
        val exception = LayoutNotReadyException("Unable to calculate horizontal scroll range")
        c_2.a.f(exception)
        sliderView.listener
    }
}
