/*
 * Runs BackgroundWork on the IO dispatcher and suspends until it finishes.
 */
package app.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTask {
    suspend fun run() {
        withContext(Dispatchers.IO, BackgroundWork())
    }
}
