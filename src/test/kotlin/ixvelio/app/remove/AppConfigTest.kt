/*
 * Checks that the daily-limit settings in the shipped remote-config defaults parse into the
 * expected per-service counters and the list of limited services. The test waits for the defaults
 * to load, then reads them through AppConfig.
 */
package ixvelio.app.remove

import android.os.Looper
import app.imagesave.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    // Each test's Application starts Koin and the Firebase apps again.
    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun dailyLimitsParseFromTheShippedDefaults() {
        // The Application sets res/xml/remote_config_defaults.xml in onCreate, in the background.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s of real time until the key has a value. Each pass runs the main
        // looper's pending tasks and then sleeps 20 ms, so work posted from the background can
        // land.
        while (AppConfig.remoteConfig().getString("DAILY_LIMIT_USAGE_CONFIG").isEmpty() &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val limits = AppConfig.getLimitConfig()
        assertEquals(5, limits.getCounter("remove_object"))
        assertEquals(3, limits.getCounter("enhance_image"))
        assertTrue(limits.limitUsageServices.orEmpty().contains("remove_text"))
    }
}
