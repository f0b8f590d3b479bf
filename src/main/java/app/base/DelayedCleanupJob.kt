/*
 * Suspends the calling coroutine for 200 milliseconds and does nothing else.
 */
package app.base

import kotlinx.coroutines.delay

class DelayedCleanupJob(private val viewModel: BaseToolActivity) {
    suspend fun run() {
        delay(200)
    }
}
