/*
 * Drives PlanViewModel directly to check that a free user's enhance count blocks further use after
 * three recordings, while another service stays open. The view model is built with a
 * SubscriptionRepository and a Retrofit AppPreferences client. The app is launched first so its
 * Application is set up. The stored counter is then reset to zero for today before counting
 * starts.
 */
package ixvelio.app.remove

import app.dialogs.PlanViewModel
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class DailyLimitTest {
    @After
    fun stopApp() = AppHost.stop()


    /** A free user's third enhance of the day reaches the default limit of 3 while another service stays open. */
    @Test
    fun theDailyLimitBlocksAFreeUserAfterTheFreeCount() {
        AppHost.launch()
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AppPreferences::class.java)
        val viewModel = PlanViewModel(ImageUtils, SubscriptionRepository(context, AppConfig, api), context, api)
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0))
        // Waits until the view model has seen the zeroed counter, so the loop's counts start from
        // 0 and not from a value left by the launch.
        AppHost.awaitThat { viewModel.saveCounter?.getCounter("enhance_image") == 0 }

        for (count in 1..3) {
            assertFalse(viewModel.isDailyLimitReached("enhance_image"))
            viewModel.recordToolUsage("enhance_image")
            // The test waits for the view model's counter to reach each exact count (1, 2, 3)
            // before the next check. Otherwise isDailyLimitReached could read a stale value.
            AppHost.awaitThat { viewModel.saveCounter?.getCounter("enhance_image") == count }
        }
        assertTrue(viewModel.isDailyLimitReached("enhance_image"))
        assertFalse(viewModel.isDailyLimitReached("remove_background"))
    }
}
