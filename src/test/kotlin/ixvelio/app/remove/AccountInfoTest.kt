package ixvelio.app.remove

import android.content.Intent
import android.widget.TextView
import ixvelio.app.remove.screen.account.AccountInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class AccountInfoTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    @Test
    fun logOutClearsTheSessionAndClosesTheScreen() {
        SnapEditPrefs.saveFirebaseJwtToken("token")
        val account = AppHost.start(Intent(app, AccountInfoActivity::class.java))
        account.findViewById<TextView>(R.id.btn_logout).performClick()
        AppHost.follow(account, 1)
        assertEquals("", SnapEditPrefs.getStringPref(app, "FIREBASE_JWT_TOKEN"))
        assertFalse(SnapEditPrefs.isSubscriptionActive())
        assertTrue(account.isFinishing)
    }
}
