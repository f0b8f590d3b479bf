package ixvelio.app.remove

import android.app.NotificationManager
import android.content.Context
import android.view.View
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    // Each test's Application starts Koin and the Firebase apps again.
    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun startsFromTheLauncherWithTheApplicationSetUp() {
        val activity = AppHost.launch()

        assertNotNull("Koin started", GlobalContext.getOrNull())
        val notifications = RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (id in listOf("general_channel_id", "news_channel_id", "default_channel_id")) {
            assertNotNull("channel $id", notifications.getNotificationChannel(id))
        }
        activity as SplashScreenActivity
        assertEquals(View.VISIBLE, activity.binding.loadingProgress.visibility)
        assertNotNull(activity.window.decorView.findViewById<View>(R.id.loading_progress).parent)
    }
}
