/*
 * Leaves the splash screen when invoked. Destination 0 opens onboarding, and any other value opens
 * the premium plan screen tagged "splash_screen".
 */
package app.startup

import android.content.Intent
import app.core.AppLauncher
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class NavigateAction(
    private val activity: SplashScreenActivity,
    private val destination: Int
) : () -> Unit {
    override fun invoke() { navigate() }

    private fun navigate() {
        // Each branch starts the next screen and then finishes the splash activity, so Back does
        // not return to it.
        when (destination) {
            0 -> {
                activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                activity.finish()
            }
            else -> {
                activity.startActivity(
                    AppLauncher.createPremiumPlanIntent(activity, "splash_screen")
                )
                activity.finish()
            }
        }
    }
}
