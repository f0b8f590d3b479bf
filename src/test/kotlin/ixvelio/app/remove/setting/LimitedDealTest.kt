/*
 * Checks that a running limited deal in remote config makes home open the premium plans in
 * limited-deal mode. The deal JSON is installed as a remote-config default. Home is started and
 * followed one step to the popup, and then the PRO text opens the same mode again. A second home
 * start the same day stays on home. The finally block reloads the defaults from the app's XML, so
 * the deal does not carry into other tests.
 */
package ixvelio.app.remove.setting

import android.content.Intent
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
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
class LimitedDealTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** A running deal opens the limited-deal plans once a day, and home's PRO badge then opens that mode too. */
    @Test
    fun theDayOfTheDealHomeOpensThePlansAsTheLimitedDeal() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val config = AppConfig.remoteConfig()
        // start_from is one minute before now, in seconds, and the deal lasts 30 minutes, so it is
        // running: at now = 1 000 000 s it starts at 999 940 s and ends at 1 001 740 s.
        val deal = """{"show":true,"plan_id":"premium_yearly","start_from":${System.currentTimeMillis() / 1000 - 60},"duration_in_min":30,"mode":"count_down","show_type":"popup"}"""
        AppHost.remoteDefaults("LIMITED_DEAL_CONFIG" to deal)
        try {
            val home = AppHost.start(Intent(app, HomeComposeActivity::class.java))
            val popup = AppHost.follow(home, 1)
            assertTrue("$popup", popup is PremiumPlanActivity)
            assertTrue((popup as PremiumPlanActivity).viewModel.isLimitedDeal())

            AppHost.tapText(home, "PRO")
            val plans = AppHost.follow(home, 1) as PremiumPlanActivity
            assertTrue(plans.viewModel.isLimitedDeal())

            val again = AppHost.start(Intent(app, HomeComposeActivity::class.java))
            // follow handing back home itself means the second start opened nothing, so the popup
            // shows once a day.
            assertEquals(again, AppHost.follow(again, 1))
            assertFalse(again.isFinishing)
        } finally {
            config.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }
}
