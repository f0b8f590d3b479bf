/*
 * Robolectric test of onboarding from the first-run survey to home. Onboarding is driven through
 * its visible texts: the test picks a service, clicks Continue through that service's walkthrough
 * and checks the text each step shows. The stored preferences are then checked: the
 * onboarding-shown flag is written after the first Continue, and the chosen service is written by
 * the end. The last Continue must open HomeComposeActivity and finish onboarding.
 */
package ixvelio.app.remove.onboarding

import android.content.Intent
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * A getter, so the application is read again on each access instead of once when the class is
     * built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** The survey's pick opens that service's walkthrough, whose last Continue lands on home with onboarding and the service stored. */
    @Test
    fun theSurveysServiceWalksThroughItsStepsAndLandsOnHome() {
        // The notification permission is granted before the activity starts, so it is already held
        // when onboarding runs.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The activity that follow returns is kept, so the same call can later catch the screen
        // that home opens.
        val onboarding = AppHost.follow(AppHost.start(Intent(app, OnboardingActivity::class.java)), 1)
        assertTrue(AppHost.texts(onboarding).contains("What do you want to do first?"))

        AppHost.tapText(onboarding, "Remove the background")
        AppHost.follow(onboarding, 1)
        AppHost.tapText(onboarding, "Continue")
        AppHost.follow(onboarding, 1)
        assertTrue(AppHost.texts(onboarding).toString(), AppHost.texts(onboarding).contains("Remove the background"))
        // The flag is already stored after the first Continue, before the walkthrough ends.
        assertTrue(SnapEditPrefs.getBooleanPref(app, "IS_ONBOARDING_SHOWN", false))

        AppHost.tapText(onboarding, "Continue")
        AppHost.follow(onboarding, 1)
        assertTrue(AppHost.texts(onboarding).toString(), AppHost.texts(onboarding).contains("Cut out the subject in one tap"))
        AppHost.tapText(onboarding, "Continue")
        // Home is captured from the last Continue, so the checks below apply to the screen that
        // opened.
        val home = AppHost.follow(onboarding, 1)

        assertTrue("$home", home is HomeComposeActivity)
        assertTrue(onboarding.isFinishing)
        assertEquals("remove_background", SnapEditPrefs.getStringPref(app, "SELECTED_SERVICE"))
    }
}
