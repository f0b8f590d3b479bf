/*
 * Checks that the home screen, started with the notification permission already granted, shows the
 * titles of three services among the texts AppHost reads off it.
 */
package ixvelio.app.remove

import android.content.Intent
import ixvelio.app.remove.screen.home.HomeComposeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @After
    fun stop() = AppHost.stop()

    @Test
    fun homeListsTheServices() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before home starts, so the permission is held when the screen comes up.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val texts = AppHost.texts(home)
        for (title in listOf("Remove objects", "Remove background", "Video enhancer")) {
            // The message lists every text found, to show what home showed instead.
            assertTrue("$title in $texts", texts.contains(title))
        }
    }
}
