package app.startup

import flows.FlowCollect
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class AwaitInitialState(private val activity: SplashScreenActivity) {
    suspend fun run() {
        // splashState is collected as a read-only flow, and each state is handed to
        // SplashStateCoroutine.
        FlowCollect.collectLatest(
            FlowCollect.asStateFlow(activity.viewModel.splashState),
            SplashStateCoroutine(activity)
        )
    }
}
