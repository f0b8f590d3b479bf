/*
 * Checks that restoring purchases from the plans screen makes the user premium when billing
 * reports a held yearly subscription. The test opens the plans from home's PRO badge. It then
 * swaps the private billingClient of the SubscriptionRepository held by Koin, by reflection, for a
 * PlayHoldsPurchase built around one Purchase. After tapping Restore purchases, it waits until a
 * confirm dialog has a title and premium is set. Premium is a stored preference, so the @After
 * clears it before AppHost.stop.
 */
package ixvelio.app.remove.premium

import android.content.Intent
import app.base.BaseToolActivity
import com.android.billingclient.api.PlayHoldsPurchase
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.home.HomeComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class PaidRestoreTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        SnapEditPrefs.setPremium(false)
        AppHost.stop()
    }

    /** With billing set to paid by this test, restore finds Play's yearly subscription, stores it and makes the user premium. */
    @Test
    fun restoringAPurchaseThatPlayHoldsMakesTheUserPremium() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "PRO")
        val plans = AppHost.followUntil(home, 10) { "premium_yearly" in AppHost.texts(it) }

        val repository = GlobalContext.get().get<SubscriptionRepository>()
        // productId and purchaseToken in the JSON are the values asserted later as PRODUCT_ID and
        // PURCHASE_TOKEN; the second argument, the signature, is empty.
        val bought = Purchase("""{"orderId":"GPA.7","packageName":"${app.packageName}","productId":"premium_yearly","purchaseToken":"t-7","purchaseState":0,"acknowledged":true}""", "")
        // The field is replaced on the same instance Koin returns, so the restore tap goes through
        // the new client.
        SubscriptionRepository::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
            .set(repository, PlayHoldsPurchase(app, repository, bought))
        AppHost.tapText(plans, "Restore purchases")
        fun confirmed() = (plans as BaseToolActivity).confirmDialog?.titleText
        // Waits for both conditions, so the assertions below don't run while the restore is still
        // pending.
        AppHost.followUntil(plans, 10) { confirmed() != null && SnapEditPrefs.isPremium() }

        assertEquals(app.getString(R.string.popup_purchase_success_title), confirmed())
        assertTrue(SnapEditPrefs.isPremium())
        assertEquals("premium_yearly", SnapEditPrefs.getString(app, "PRODUCT_ID"))
        assertEquals("t-7", SnapEditPrefs.getString(app, "PURCHASE_TOKEN"))
    }
}
