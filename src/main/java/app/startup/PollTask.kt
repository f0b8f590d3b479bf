/*
 * Suspends while AppConfig loads. DelayedPoll adds the timeout.
 */
package app.startup

import app.imagesave.AppConfig

class PollTask {
    suspend fun run() {
        AppConfig.load()
    }
}
