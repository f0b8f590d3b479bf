package ixvelio.app.remove.home

import android.content.Intent
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import org.junit.After
import ixvelio.app.remove.data.SaveCounter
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
class HomeServicesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The stored save counts outlive the test in this JVM: back to none used. */
    @After
    fun stop() {
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0))
        AppHost.stop()
    }

    /** Each service row of home opens the picker for its tool (the photo editor's too; the video picker for videos, the ID photo home for ID photos). */
    @Test
    fun eachServiceRowOpensItsPicker() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val pickers = listOf(
            "Remove objects" to "remove_object", "Remove background" to "remove_background", "Enhance" to "enhance_image",
            "Anime" to "anime", "Sky" to "sky_wizard", "Passport photo" to "passport_maker", "Restore old photos" to "restoration",
            "Remove text" to "remove_text", "Remove wires" to "remove_wire", "Photo editor" to "editor",
        )
        fun tap(title: String): Intent {
            AppHost.tapText(home, title)
            // The video enhancer's row looks up the stored tasks first, off the main thread.
            AppHost.awaitThat { shadowOf(app).peekNextStartedActivity() != null }
            return shadowOf(app).nextStartedActivity
        }
        for ((title, feature) in pickers) {
            val picker = tap(title)
            assertEquals(title, ImagePickerActivity::class.java.name, picker.component!!.className)
            assertEquals(title, feature, picker.getStringExtra("FEATURE"))
        }
        val videos = tap("Video enhancer")
        assertEquals(VideoPickerActivity::class.java.name, videos.component!!.className)
        assertEquals("enhance_video", videos.getStringExtra("service"))
        assertEquals(NorviTraHomeComposeActivity::class.java.name, tap("ID photos").component!!.className)
    }

    /** A free user whose enhances of the day are used up sees LIMIT on home's enhance row. */
    @Test
    fun aServiceWhoseFreeSavesAreUsedUpShowsTheLimitBadge() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0))
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        assertFalse(AppHost.texts(home).contains("LIMIT"))

        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 3, 0, 0, 0, 0, 0, 0, 0))
        AppHost.awaitThat { (home as HomeComposeActivity).toolHelper.isDailyLimitReached("enhance_image") }
        AppHost.follow(home, 1)
        val texts = AppHost.texts(home)
        assertTrue("$texts", texts.indexOf("LIMIT") == texts.indexOf("Enhance") + 1 && texts.count { it == "LIMIT" } == 1)
    }
}
