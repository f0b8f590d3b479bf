/*
 * Launches the app from its launcher intent and checks what its Application sets up: Koin
 * definitions, notification channels, the session counter, and the start sequence from splash to
 * plans to home. A second test checks the stored referrer after a full launch. Both tests drive
 * the main looper through AppHost, which makes each newly started activity the current one. The
 * After hook clears process-wide state so the next test's Application starts fresh.
 */
package ixvelio.app.remove

import android.app.NotificationManager
import android.content.Context
import app.setting.ui.SettingViewModel
import app.time.TimeProvider
import com.lyft.kronos.KronosClock
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import network.AppPreferences
import network.TokenManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    @Test
    fun startsFromTheLauncherWithTheApplicationSetUp() {
        val sessions = SnapEditPrefs.getLongPref(app, "SESSION_COUNTER")
        // With seconds = 0 no looper steps run, so the launcher activity comes back just as it was
        // set up, before it can hand off.
        val splash = AppHost.launch(seconds = 0)

        // One definition of each of the app's modules (workers, network, auth, repositories, shared, screens).
        val koin = GlobalContext.get()
        for (type in listOf(TimeProvider::class, TokenManager::class, KronosClock::class, SubscriptionRepository::class,
                AppPreferences::class, SettingViewModel::class)) {
            assertNotNull("the app's Koin graph resolves $type", koin.getOrNull<Any>(type))
        }
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (id in listOf("general_channel_id", "news_channel_id", "default_channel_id")) {
            assertNotNull("channel $id", notifications.getNotificationChannel(id))
        }
        assertTrue("the launcher is the splash screen: $splash", splash is SplashScreenActivity)

        // The startup sequence offers a free user the plans; leaving them opens home.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // followUntil waits up to 30 s of real time for the splash to hand off. One more second of
        // follow then lets any activity started after that become the current one.
        val plans = AppHost.follow(AppHost.followUntil(splash) { it !is SplashScreenActivity }, 1)
        // The counter is compared with the value read before the launch, so one start adds exactly
        // one.
        assertEquals(sessions + 1, SnapEditPrefs.getLongPref(app, "SESSION_COUNTER"))
        assertTrue("$plans", plans is PremiumPlanActivity)
        // The plans screen is left through the Compose node showing the platform's cancel string.
        AppHost.tapText(plans, app.getString(android.R.string.cancel))
        val home = AppHost.follow(plans, 1)
        assertTrue("$home", home is HomeComposeActivity)
        assertTrue(plans.isFinishing)
    }

    @Test
    fun aFreshInstallWithoutTheReferrerServiceStoresAnEmptyReferrer() {
        AppHost.launch()
        assertEquals("", SnapEditPrefs.getStringPref(app, "REFERRER"))
    }

}
