package ixvelio.app.remove

import app.media.dataStore
import app.util.AppUtils
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefsMappedFlow
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class DailyLimitResetTest {
    // The Robolectric runs share one JVM, and with it the static state the Application sets up.
    @After
    fun stopTheApp() {
        AppHost.stop()
    }

    /** The daily save counters start over when the app comes to the foreground on a later day. */
    @Test
    fun countersFromAnEarlierDayStartOverWhenTheAppStarts() {
        val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        SnapEditPrefs.saveCounter(SaveCounter(yesterday, 5, 3, 0, 0, 2, 0, 0, 0, 4, 1, 1, 1))

        AppHost.launch()

        val counter = runBlocking { PrefsMappedFlow(RuntimeEnvironment.getApplication().dataStore.data, 1).first() }
        assertTrue(AppUtils.isSameDay(System.currentTimeMillis(), counter.day))
        for (service in listOf("remove_object", "enhance_image", "remove_background", "editor", "snap_bg", "enhance_video")) {
            assertEquals(service, 0, counter.getCounter(service))
        }
    }
}
