package app.media

import timing.CoroutineDelay

class DelayedCallback(
    private val delayMillis: Long,
    private val onTimeout: () -> Unit
) {
    /**
     * onTimeout runs only after the delay returns; if the delay throws, it is skipped.
     */
    suspend fun run() {
        CoroutineDelay.delay(delayMillis)
        onTimeout()
    }
}
