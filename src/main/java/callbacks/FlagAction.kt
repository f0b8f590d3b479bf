package callbacks

import android.content.Intent
import app.core.AppLauncher
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

/**
 * Posted by SplashStateCoroutine (mode 4) when start-up is done: with [flag] set home opens,
 * else the premium plan screen, which opens home when it closes. The splash then finishes, so
 * Back does not return to it.
 */
class FlagAction(
    private val target: Any,
    private val flag: Boolean,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        val activity = target as SplashScreenActivity
        if (flag) {
            // The launch's deep link (open_service as an extra or a query parameter) goes on to home.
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
