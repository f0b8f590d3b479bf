/*
 * Collects the splash view model's splashState and passes each value to a SplashStateCoroutine for
 * the activity. collectLatest cancels a running handler when a newer state arrives, and run keeps
 * suspending while the StateFlow is collected.
 */
package app.startup

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class AwaitInitialState(private val activity: SplashScreenActivity) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        activity.viewModel.splashState.asStateFlow().collectLatest(
            SplashStateCoroutine(activity, null) as suspend (SplashState?) -> Unit
        )
    }
}
