/*
 * Passes each sessionReady value to a SplashVisibilityCoroutine for the splash activity. A newer
 * value cancels the handler that is still running.
 */
package app.startup

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class SessionCheck(private val activity: SplashScreenActivity) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        activity.viewModel.sessionReady.collectLatest(SplashVisibilityCoroutine(activity, null) as suspend (Boolean) -> Unit)
    }
}
