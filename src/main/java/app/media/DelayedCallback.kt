/*
 * Suspends for the given number of milliseconds, then invokes the callback once.
 */
package app.media

import kotlinx.coroutines.delay

class DelayedCallback(
    private val delayMillis: Long,
    private val onTimeout: () -> Unit
) {
    suspend fun run() {
        delay(delayMillis)
        onTimeout()
    }
}
