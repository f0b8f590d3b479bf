/*
 * Starts config polling and the auth refresh at the same time in the caller's scope, then waits
 * for both. A failure in either, such as a timeout, fails the whole scope.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ParallelLoader(
    private val viewModel: StartupViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        val poll = scope.async {
            DelayedPoll().run()
        }
        val loader = scope.async {
            DelayedLaunch(viewModel).run()
        }

        poll.await()
        loader.await()
    }
}
