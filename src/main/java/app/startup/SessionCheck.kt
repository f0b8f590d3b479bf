package app.startup

import flows.FlowCollect
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class SessionCheck(private val activity: SplashScreenActivity) {
    suspend fun run() {
        // Suspends while sessionReady is collected, passing each value to
        // SplashVisibilityCoroutine.
        FlowCollect.collectLatest(activity.viewModel.sessionReady, SplashVisibilityCoroutine(activity))
    }
}
