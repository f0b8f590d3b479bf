/*
 * Only pauses the calling coroutine for 200 milliseconds, without blocking its thread.
 */
package app.base

import kotlinx.coroutines.delay

class DelayedResetJob(private val viewModel: BaseToolActivity) {
    suspend fun run() {
        delay(200)
    }
}
