/*
 * Waits 500 ms, then reads j from the binding's PlayerView and calls g on it when it is not null.
 */
package app.restoration

import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay

class DelayedPlayerRelease(private val host: VideoResultStateCollector) {
    suspend fun invoke() {
        delay(500L)
        val controller = (host.binding().playerView as PlayerView).j
        controller?.g()
    }
}
