/*
 * Signs a user in directly through the sign_in_firebase app with an e-mail link and turns a
 * subscription on through AppHost. It then walks from home to settings, opens the account screen
 * and taps logout. Once that screen closes, it checks that Firebase has no current user, that the
 * stored subscription flag is off and that settings shows its sign-in button again. The finally
 * block signs out and turns the subscription off whatever happens, so later tests start with
 * neither.
 */
package ixvelio.app.remove.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.account.AccountInfoActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** Logging out from the account screen signs out, ends the web subscription and brings back settings' sign-in. */
    @Test
    fun loggingOutFromTheAccountScreenSignsOutAndSettingsOffersTheSignIn() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        try {
            // The user signs in before settings opens, so the account name is there when settings
            // first shows.
            auth.signInWithEmailLink("cy@example.com", "https://links.photoapp.example/SignIn?apiKey=k&mode=signIn&oobCode=c-9&lang=en")
            AppHost.subscribe(true)
            AppHost.node(home.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val settings = AppHost.follow(home, 1) as SettingActivity
            assertEquals("cy@example.com", settings.binding.accountName.text.toString())

            // Clicking the account name opens the account screen.
            settings.binding.accountName.performClick()
            val account = AppHost.follow(settings, 1)
            assertTrue("$account", account is AccountInfoActivity)
            assertEquals("cy@example.com", account.findViewById<TextView>(R.id.account_email).text.toString())
            account.findViewById<View>(R.id.btn_logout).performClick()
            // The account screen closes itself after logout; the checks wait until it is
            // finishing.
            AppHost.followUntil(account) { account.isFinishing }

            assertNull(auth.currentUser)
            assertFalse(SnapEditPrefs.isSubscriptionActive())
            // Settings is on top again once the account screen has closed; one step lets it
            // refresh the sign-in button.
            AppHost.follow(settings, 1)
            assertEquals(View.VISIBLE, settings.binding.ctaSignIn.visibility)
        } finally {
            auth.signOut()
            AppHost.subscribe(false)
        }
    }
}
