/*
 * Waits for the before/after slider's layout to report a nonzero horizontal scroll range, then
 * loads the video into its player and restarts its progress loop.
 */
package app.melrotia.listeners

import android.net.Uri
import kotlinx.coroutines.delay
import app.crashlytics.LayoutNotReadyException
import media.PlayerExtensions
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import kotlinx.coroutines.launch
import timber.log.Timber

class HorizontalScrollRangeWaiter(
    private val sliderView: BeforeAfterVideoSlider,
    private val videoUri: Uri
) {
    suspend fun waitForScrollRange() {
        // Up to three one-second polls; if the range is still zero after about three seconds, the
        // video is never loaded.
        for (i in 0 until 3) {
            delay(1000L)
            if (sliderView.horizontalScrollRange != 0) {
                PlayerExtensions.setVideoUri(sliderView.playerController.player, videoUri)
                // Replace any running progress loop with a new one
                sliderView.progressJob?.cancel(null)
                sliderView.progressJob = sliderView.launch(block = SliderProgressLoop(sliderView, null))
                return
            }
        }
        // The failure is logged, not thrown.
        val exception = LayoutNotReadyException("Unable to calculate horizontal scroll range")
        Timber.e(exception)
        sliderView.listener
    }
}
