package ixvelio.app.remove.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.After
import app.imagesave.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountAndDealTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /**
     * Settings' sign-in opens the login screen; the user enters an address and asks for a link,
     * and the screen says it was sent. The link in that mail (the app's sign-in address with the
     * sign-in service's one-time code) opens the login screen, which signs the address in; the
     * backend returns the user and settings shows the address in place of the sign-in button.
     */
    @Test
    fun signingInWithAnEmailLinkShowsTheAccountInSettings() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        BackendStandIn.start()
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val settings = openSettings(home)
        settings.binding.ctaSignIn.performClick()
        val login = AppHost.follow(settings, 1) as LoginActivity
        typeText(login, "bo@example.com")
        AppHost.tapText(login, app.getString(R.string.login_send_link))
        AppHost.follow(login, 1)
        assertTrue(AppHost.texts(login).contains(app.getString(R.string.login_link_sent)))

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.photoapp.example/SignIn?apiKey=k&mode=signIn&oobCode=c-7&lang=en"))
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(LoginActivity::class.java.name, handler)
        val opened = AppHost.start(link.setClassName(app, handler))
        try {
            AppHost.followUntil(opened) { opened.isFinishing }
            assertEquals("bo@example.com", FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser?.email)
            AppHost.follow(settings, 1)
            assertEquals(View.GONE, settings.binding.ctaSignIn.visibility)
            assertEquals("bo@example.com", settings.binding.accountName.text.toString())
        } finally {
            FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).signOut()
        }
    }

    /**
     * A running count-down deal in the remote config: home opens the plans in the limited-deal
     * mode once, then the deal is today's and home's PRO badge opens that mode too; a second home
     * the same day doesn't open it again.
     */
    @Test
    fun theDayOfTheDealHomeOpensThePlansAsTheLimitedDeal() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val config = AppConfig.remoteConfig()
        // The app's start sets the shipped defaults; the deal is added to them once they are in.
        repeat(500) { if (config.all.isEmpty()) Thread.sleep(10) }
        val deal = """{"show":true,"plan_id":"premium_yearly","start_from":${System.currentTimeMillis() / 1000 - 60},"duration_in_min":30,"mode":"count_down","show_type":"popup"}"""
        val set = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("LIMITED_DEAL_CONFIG" to deal))
        repeat(500) { if (!set.isComplete) Thread.sleep(10) }
        try {
            val home = AppHost.start(Intent(app, HomeComposeActivity::class.java))
            val popup = AppHost.follow(home, 1)
            assertTrue("$popup", popup is PremiumPlanActivity)
            assertTrue((popup as PremiumPlanActivity).viewModel.isLimitedDeal())

            AppHost.tapText(home, "PRO")
            val plans = AppHost.follow(home, 1) as PremiumPlanActivity
            assertTrue(plans.viewModel.isLimitedDeal())

            val again = AppHost.start(Intent(app, HomeComposeActivity::class.java))
            assertEquals(again, AppHost.follow(again, 1))
            assertFalse(again.isFinishing)
        } finally {
            config.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    /** Types [text] into the screen's text field. */
    private fun typeText(activity: Activity, text: String) {
        AppHost.node(activity.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppHost.follow(activity, 1)
    }

    /** Taps home's menu icon (described "Settings") and follows to the screen it opens. */
    private fun openSettings(home: Activity): SettingActivity {
        AppHost.node(home.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        return AppHost.follow(home, 1) as SettingActivity
    }
}
