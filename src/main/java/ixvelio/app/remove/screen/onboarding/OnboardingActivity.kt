/*
 * Shows the onboarding Compose page, first turning off decor fitting so content draws behind the
 * system bars.
 */
package ixvelio.app.remove.screen.onboarding

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

class OnboardingActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { OnboardingPage(activity = this) }
    }
}
