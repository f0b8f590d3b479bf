package callbacks

import android.content.Intent
import app.core.AppLauncher
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

/** Posted when start-up is done: with [flag] set home opens, else the premium plan screen; the splash then finishes. */
class FlagAction(
    private val target: Any,
    private val flag: Boolean,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        val activity = target as SplashScreenActivity
        if (flag) {
            // The launch's deep link goes on to home.
            activity.startActivity(Intent(activity, HomeComposeActivity::class.java).setData(activity.intent.data).putExtras(activity.intent))
        } else {
            activity.startActivity(
                AppLauncher.createPremiumPlanIntent(activity, "splash_screen")
                    .putExtra("should_open_home_screen_after_close", true)
            )
        }
        activity.finish()
    }
}
