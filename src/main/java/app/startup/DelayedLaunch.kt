/*
 * Runs the auth refresh with a ten-second limit. If the limit passes, withTimeout throws
 * TimeoutCancellationException.
 */
package app.startup

import kotlinx.coroutines.withTimeout

class DelayedLaunch(private val viewModel: StartupViewModel) {
    suspend fun run() {
        withTimeout(10000L) {
            AuthRefresh(viewModel).run()
        }
    }
}
