/*
 * Walks the premium plans screen, opened from home's PRO badge, with billing left as the app sets
 * it up. The test checks that each plan id is followed by its price text. It also checks that
 * choosing the lifetime plan turns Subscribe into Buy now, and that tapping Buy now neither
 * finishes the screen nor sets premium. Last, it stores a yearly PRODUCT_ID and waits for Restore
 * purchases to clear it, while the user stays free and the plans stay shown.
 */
package ixvelio.app.remove.premium

import android.content.Intent
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class PremiumPlansTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** The plans from the PRO badge show the config's plans at Play's prices; an unpaid purchase or restore leaves the user free. */
    @Test
    fun theStartOffersThePlansAndNoPurchaseMakesTheUserPremium() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "PRO")
        val plans = AppHost.followUntil(home, 10) { "premium_lifetime" in AppHost.texts(it) }
        assertTrue("$plans", plans is PremiumPlanActivity)

        val texts = AppHost.texts(plans)
        for ((plan, price) in listOf("premium_weekly" to "$4.99 / week", "premium_yearly" to "$4.99 / year", "premium_lifetime" to "$4.99")) {
            // Each price must be the text right after its plan id. For a missing plan, indexOf
            // returns -1, so the index becomes 0 and the comparison fails with the listed texts.
            assertEquals("$plan in $texts", price, texts[texts.indexOf(plan) + 1])
        }
        // The first plan is chosen until another is tapped.
        assertTrue("$texts", "Subscribe" in texts)
        AppHost.tapText(plans, "premium_lifetime")
        AppHost.follow(plans, 1)
        assertTrue("${AppHost.texts(plans)}", "Buy now" in AppHost.texts(plans))

        AppHost.tapText(plans, "Buy now")
        // After Buy now, following must still land on plans, so no other screen opened on top of
        // it.
        assertEquals(plans, AppHost.follow(plans, 2))
        assertFalse(plans.isFinishing)
        assertFalse(SnapEditPrefs.isPremium())

        // A purchase stored earlier that Play no longer reports is dropped by the restore.
        SnapEditPrefs.putString(app, "PRODUCT_ID", "premium_yearly")
        AppHost.tapText(plans, "Restore purchases")
        AppHost.followUntil(plans, 10) { SnapEditPrefs.getString(app, "PRODUCT_ID") == "" }
        assertEquals("", SnapEditPrefs.getString(app, "PRODUCT_ID"))
        assertFalse(SnapEditPrefs.isPremium())
        assertFalse(plans.isFinishing)
        assertTrue("premium_lifetime" in AppHost.texts(plans))
    }
}
