/*
 * Reuses EnhanceVideoSaveTest.enhancedVideoScreen to reach a task screen whose result has
 * downloaded. From there it checks the saved sheet's new-video action and the save button's
 * daily-limit state. The last test skips the enhancer walk: it writes two EnhanceVideoTask rows
 * into the task DAO from the Koin GlobalContext, and expects home's Video enhancer entry to open
 * the one still processing. SAVED_ENHANCE_VIDEO_COUNT is set back to 0 after each test, since the
 * save steps change it.
 */
package ixvelio.app.remove.video

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialogs.DailyLimitSheet
import app.video.enhancer.SaveResultDialogFragment
import data.LocalImageDataSource
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

/** The task screen's save button states, the saved sheet's way to a new video, one task at a time. */
@RunWith(RobolectricTestRunner::class)
class EnhanceVideoSavedSheetTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        SnapEditPrefs.putInt(app, 0, "SAVED_ENHANCE_VIDEO_COUNT")
        AppHost.stop()
    }

    /** The saved sheet's "new video" goes back home, which opens the video picker again. */
    @Test
    fun theSavedSheetsNewVideoOpensTheVideoPickerAgain() {
        AppHost.subscribe(true)
        // The new EnhanceVideoSaveTest instance only provides enhancedVideoScreen, which does its
        // own setup.
        val screen = EnhanceVideoSaveTest().enhancedVideoScreen()
        AppHost.follow(screen, 1)
        screen.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        // The sheet is looked up by SaveResultDialogFragment.TAG once the save has shown it.
        AppHost.followUntil(screen, 10) { screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG) != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG) as SaveResultDialogFragment

        shadowOf(app).clearNextStartedActivities()
        sheet.requireView().findViewById<View>(R.id.vNew).performClick()
        // vNew leads back home, and within 10 rounds home must have opened the video picker.
        assertTrue(AppHost.followUntil(screen, 10) { it is VideoPickerActivity } is VideoPickerActivity)
    }

    /** A free user at the daily limit sees no saves left on Save, whose tap opens the daily-limit sheet and saves nothing. */
    @Test
    fun atTheDailyLimitTheSaveButtonShowsTheLimitAndItsSheet() {
        SnapEditPrefs.putInt(app, 1, "SAVED_ENHANCE_VIDEO_COUNT")
        // A SaveCounter stamped with the current time and enhanceVideo = 1 records one
        // enhance-video save today; with that, the button must show "0" saves left.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0, enhanceVideo = 1))
        val screen = EnhanceVideoSaveTest().enhancedVideoScreen()
        AppHost.follow(screen, 1)

        val button = screen.binding.saveButton
        assertEquals("0", button.findViewById<TextView>(R.id.counter).text.toString())
        // At the limit, save_available hides and reach_limit shows in its place. Tapping
        // reach_limit opens DailyLimitSheet and saves nothing, so saveResult stays null.
        assertEquals(View.GONE, button.findViewById<View>(R.id.save_available).visibility)
        val limit = button.findViewById<View>(R.id.reach_limit)
        assertEquals(View.VISIBLE, limit.visibility)
        limit.performClick()
        AppHost.follow(screen, 1)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("DailyLimitSheet") is DailyLimitSheet)
        assertNull(screen.resultViewModel.saveResult.value)
    }

    /** While a stored task is under way home's video enhancer opens its task screen, not the picker; a finished one doesn't. */
    @Test
    fun aTaskUnderWayIsOpenedAgainRatherThanASecondVideoPicked() {
        BackendStandIn.start()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val now = System.currentTimeMillis()
        // runBlocking finishes both DAO writes before home's entry is tapped.
        runBlocking {
            val tasks = GlobalContext.get().get<LocalImageDataSource>().taskDao
            // "running" is HD, uploaded and still "Processing". "finished" has an enhancePath and
            // an aiCompletedAt, and was created 1 ms later. The screen must open "running", not
            // "finished".
            tasks.update(EnhanceVideoTask("running", quality = "HD", createdAt = now - 1, uploadedVideoAt = now, status = "Processing"))
            tasks.update(EnhanceVideoTask("finished", enhancePath = "${BackendStandIn.URL}finished.mp4", createdAt = now, aiCompletedAt = now))
        }

        AppHost.tapText(home, "Video enhancer")
        // The wait ends as soon as any activity other than home is current, and that activity must
        // be the task screen for "running".
        val screen = AppHost.followUntil(home, 10) { it !== home }
        assertEquals("running", (screen as VideoEnhancerActivity).task?.taskId)
    }
}
