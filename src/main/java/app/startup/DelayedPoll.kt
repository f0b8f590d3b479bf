/*
 * Loads AppConfig with a ten-second limit, which throws if it is exceeded.
 */
package app.startup

import kotlinx.coroutines.withTimeout

class DelayedPoll {
    suspend fun run() {
        withTimeout(10000L) {
            PollTask().run()
        }
    }
}
