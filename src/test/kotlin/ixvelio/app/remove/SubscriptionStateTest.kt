package ixvelio.app.remove

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class SubscriptionStateTest {
    @After
    fun stopApp() = AppHost.stop()

    // The store outlives a test in this process: leave the user free again for the next one.
    @After
    fun endTheSubscription() {
        SnapEditPrefs.saveSubscriptionActive(false)
        SnapEditPrefs.saveSubscribeExpireDate(0L)
    }

    /** A fresh install is free; a web subscription counts until its expiry, and the stored "active" flag alone doesn't extend it. */
    @Test
    fun aWebSubscriptionCountsOnlyUntilItExpires() {
        assertFalse(SnapEditPrefs.isSubscriptionValid())

        SnapEditPrefs.saveSubscriptionActive(true)
        SnapEditPrefs.saveSubscribeExpireDate(System.currentTimeMillis() - 1_000L)
        assertFalse(SnapEditPrefs.isSubscriptionValid())
        assertFalse(SnapEditPrefs.isPremium())

        SnapEditPrefs.saveSubscribeExpireDate(System.currentTimeMillis() + 60_000L)
        assertTrue(SnapEditPrefs.isSubscriptionValid())
    }
}
