package ixvelio.app.remove

import android.app.NotificationManager
import android.content.Context
import android.view.View
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    @Test
    fun startsFromTheLauncherWithTheApplicationSetUp() {
        val sessions = SnapEditPrefs.getLongPref(app, "SESSION_COUNTER")
        val activity = AppHost.launch()

        assertNotNull("the app's Koin modules are loaded", GlobalContext.get().getOrNull<SubscriptionRepository>())
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (id in listOf("general_channel_id", "news_channel_id", "default_channel_id")) {
            assertNotNull("channel $id", notifications.getNotificationChannel(id))
        }
        activity as SplashScreenActivity
        assertEquals(View.VISIBLE, activity.binding.loadingProgress.visibility)
        assertEquals(sessions + 1, SnapEditPrefs.getLongPref(app, "SESSION_COUNTER"))
    }

    @Test
    fun aFreshInstallWithoutTheReferrerServiceStoresAnEmptyReferrer() {
        AppHost.launch()
        assertEquals("", SnapEditPrefs.getStringPref(app, "REFERRER"))
    }

}
