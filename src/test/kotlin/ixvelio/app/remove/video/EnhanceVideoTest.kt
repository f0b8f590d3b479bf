/*
 * Drives the video enhancer end to end under Robolectric, starting from the home screen.
 * openEditorWithPickedVideo taps the video enhancer entry, hands a generated 20 s MP4 to the video
 * picker and returns the editor, and most tests start from there. One test follows a submitted
 * task until its result is downloaded and then drives the result slider. Another checks the
 * premium and free-length paths once the saved enhance count is 1, two more exercise the trimmer's
 * playback and controls, and one polls an unknown task straight through the EnhanceVideoViewModel
 * taken from Koin. The saved count lives in SnapEditPrefs, outside any one test, so the @After
 * step puts it back to 0 before stopping AppHost.
 */
package ixvelio.app.remove.video

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.melrotia.listeners.TimeFormat
import app.video.enhancer.EnhanceVideoUploadDialog
import app.video.enhancer.EnhanceVideoViewModel
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.TextTrackImpl
import org.robolectric.Shadows
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class EnhanceVideoTest {
    @After
    fun stop() {
        // Resets the count that the second test raises to 1, so a later test doesn't start past
        // its first free enhance.
        SnapEditPrefs.putInt(RuntimeEnvironment.getApplication(), 0, "SAVED_ENHANCE_VIDEO_COUNT")
        AppHost.stop()
    }

    /** Home's video enhancer opens the video picker, and the video picked there opens the editor. */
    private fun openEditorWithPickedVideo(): VideoEnhancerEditorActivity {
        // BackendStandIn is started before the app goes online, since the task and its result come
        // from it.
        BackendStandIn.start()
        AppHost.online()
        val app = RuntimeEnvironment.getApplication()
        // Granted before any activity starts, so permission checks made by the picker or for
        // notifications see these as held.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // A 20 s MP4 with one track of 1 s samples (Robolectric decodes no picture); the stand-in sends it back as the result.
        val video = File(app.cacheDir, "clip.mp4")
        // Sample i spans i*1000 to i*1000+1000 ms; the last, i = 19, ends at 20000 ms, so the
        // track lasts 20 s.
        val track = TextTrackImpl().apply { repeat(20) { subs.add(TextTrackImpl.Line(it * 1000L, it * 1000L + 1000, "second $it")) } }
        // use closes the stream once the container is written, so the file is complete before the
        // picker gets it.
        FileOutputStream(video).use { DefaultMp4Builder().build(Movie().apply { addTrack(track) }).writeContainer(it.channel) }
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Video enhancer")
        // followUntil is given up to 10 steps to reach the picker; if it doesn't, the assertion's
        // message names the activity it stopped on.
        val picker = AppHost.followUntil(home, 10) { it is VideoPickerActivity }
        assertTrue("$picker", picker is VideoPickerActivity)
        (picker as VideoPickerActivity).deliverImage(Uri.fromFile(video), false)
        val editor = AppHost.follow(picker, 1)
        assertTrue("$editor", editor is VideoEnhancerEditorActivity)
        return editor as VideoEnhancerEditorActivity
    }

    /** A picked video's Enhance is submitted, uploaded under the upload dialog, followed to done and its result downloaded. */
    @Test
    fun aPickedVideoIsSubmittedUploadedFollowedAndItsResultDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        // Unlike the second test, this one subscribes first, so Enhance is expected to lead to
        // VideoEnhancerActivity rather than PremiumPlanActivity.
        AppHost.subscribe(true)
        val editor = openEditorWithPickedVideo()
        editor.binding.btnEnhance.performClick()
        val taskScreen = AppHost.follow(editor, 1)
        // The upload dialog is found by its fragment tag; if it is missing, the non-null cast
        // fails the test.
        val upload = (taskScreen as VideoEnhancerActivity).supportFragmentManager.findFragmentByTag("VideoEnhancerUploadDialogFragment") as EnhanceVideoUploadDialog
        // Either title is accepted because the upload may already have reached AI processing by
        // the time the title is read.
        val stages = listOf(R.string.uploading_video, R.string.video_enhancer_ai_processing_title).map(app::getString)
        assertTrue(upload.binding.tvTitle.text.toString(), upload.binding.tvTitle.text.toString() in stages)
        // Up to 120 steps for upload, polling and download; the predicate checks only the
        // downloaded flag, and the asserts below check the rest.
        val screen = AppHost.followUntil(taskScreen, 120) {
            (it as? VideoEnhancerActivity)?.resultViewModel?.task?.value?.isResultVideoDownloaded() == true
        }

        assertTrue("$screen", screen is VideoEnhancerActivity)
        val task = (screen as VideoEnhancerActivity).resultViewModel.task.value
        assertTrue("the task was uploaded: $task", task.isVideoUploaded())
        // Byte equality with clip.mp4 shows that the returned file was written to enhancePath
        // unchanged.
        assertArrayEquals(File(app.cacheDir, "clip.mp4").readBytes(), File(task.enhancePath!!).readBytes())
        // One more step lets the done text show before the screen's texts are collected.
        val texts = AppHost.texts(AppHost.follow(screen, 1))
        assertTrue("$texts", texts.contains(app.getString(R.string.enhance_video_notification_done)))
        assertEquals(100, screen.viewModel.taskStateFlow.value.progress)
        // By the end the upload dialog must have been dismissed.
        assertFalse(upload.isAdded)

        // The slider's play and volume icons (BeforeAfterSliderClickListener), tapped where they show, play the result and mute it.
        val slider = screen.binding.beforeAfterSlider
        // Two steps let the slider lay out, so its icons have a position and a size to aim at.
        AppHost.follow(screen, 2)
        // Taps an icon at its on-screen centre through the window's touch dispatch rather than
        // performClick, so the view that actually lies at that point gets the tap.
        fun tapWhereShown(icon: View) {
            // getLocationInWindow fills at with the icon's left and top; adding half the width and
            // height gives its centre, e.g. a 48×48 icon at (100, 40) is tapped at (124, 64).
            val at = IntArray(2).also(icon::getLocationInWindow)
            val down = SystemClock.uptimeMillis()
            // DOWN and then UP at one point, sharing one down time, make a single tap.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, at[0] + icon.width / 2f, at[1] + icon.height / 2f, 0))
            AppHost.follow(screen, 1)
        }
        // The first tap on doneLabel must start the after renderer and select the label.
        tapWhereShown(slider.binding.doneLabel)
        assertTrue(slider.renderers.afterRenderer.isPlaying)
        assertTrue(slider.binding.doneLabel.isSelected)
        // A tap on resetView must mute the after renderer to volume 0 and select the view.
        tapWhereShown(slider.binding.resetView)
        assertEquals(0f, slider.renderers.afterRenderer.volume)
        assertTrue(slider.binding.resetView.isSelected)
    }

    /** Past the first free enhance, 2K opens the premium screen; FHD, after an unfilled interstitial, enhances the free 15 s. */
    @Test
    fun aFreeUsersLaterEnhanceGoesThroughThePremiumScreenFor2kAndTheInterstitialForFhd() {
        // A count of 1 puts this user past the first free enhance, and subscribe isn't called
        // here, unlike in the first test.
        SnapEditPrefs.putInt(RuntimeEnvironment.getApplication(), 1, "SAVED_ENHANCE_VIDEO_COUNT")
        val editor = openEditorWithPickedVideo()
        // 2K is chosen by clicking its layout before Enhance.
        editor.findViewById<View>(R.id.layout_2k).performClick()
        editor.binding.btnEnhance.performClick()
        // The 2K attempt must open PremiumPlanActivity; the same editor object is then reused for
        // the FHD attempt.
        val premium = AppHost.follow(editor, 1)
        assertTrue("$premium", premium is PremiumPlanActivity)

        // The HD layout gives a task whose quality reads "FHD", as asserted below.
        editor.findViewById<View>(R.id.layout_hd).performClick()
        editor.binding.btnEnhance.performClick()
        // The interstitial isn't inspected; one step must reach VideoEnhancerActivity, so an
        // unfilled ad must not stop the flow.
        val screen = AppHost.follow(editor, 1)
        assertTrue("$screen", screen is VideoEnhancerActivity)
        // The task arrives as a Parcelable extra under KEY_TASK, read with the typed two-argument
        // getParcelableExtra.
        val task = screen.intent.getParcelableExtra("KEY_TASK", EnhanceVideoTask::class.java)!!
        assertEquals("FHD", task.quality)
        // The free length: the first 15 s of the 20 s clip go to the task.
        val cut = MovieCreator.build(task.originPath).tracks.single()
        // duration divided by timescale gives seconds: with a timescale of 1000, the duration must
        // be near 15000, within 0.01 s.
        assertEquals(15.0, cut.duration.toDouble() / cut.trackMetaData.timescale, 0.01)
    }

    /** A poll the backend refuses (a task it doesn't know) ends the polling, not after its 100 tries 10 s apart. */
    @Test
    fun pollingGivesUpWhenTheBackendRefusesTheTask() {
        // No screen is started here; the view model is taken straight from Koin's global context.
        BackendStandIn.start()
        val viewModel = GlobalContext.get().get<EnhanceVideoViewModel>()
        // The test relies on this assignment alone to start uploadJob for an id that the backend
        // does not know.
        viewModel.taskState.value = EnhanceVideoTask("unknown", uploadedVideoAt = System.currentTimeMillis())
        // 100 tries 10 s apart would take about 1000 s, so finishing within 15 s shows that the
        // refusal ended the polling, not the try limit.
        val deadline = System.currentTimeMillis() + 15_000
        // Each pass moves the main looper's clock on 100 ms so that delayed work runs, then sleeps
        // 20 ms for other threads; it stops as soon as the job completes.
        while (viewModel.uploadJob?.isCompleted != true && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // Compared with true, so a null uploadJob fails the test instead of passing.
        assertEquals(true, viewModel.uploadJob?.isCompleted)
        assertEquals(false, viewModel.taskStateFlow.value.isCompleted())
    }

    /** Playing the picked video moves its time along and stops back at the start at the end of the free 15 s. */
    @Test
    fun playbackFollowsTheSelectionAndStopsAtItsEnd() {
        val editor = openEditorWithPickedVideo()
        AppHost.follow(editor, 1)
        val trimmer = editor.binding.trimmerView
        // On the 20 s clip the selection ends at 15000 ms, the free length.
        assertEquals(15_000L, trimmer.endTime)

        trimmer.binding.iconVideoPlay.performClick()
        // After three steps the player must be running and the shown selection time must have
        // moved off 0.
        AppHost.follow(editor, 3)
        assertTrue(trimmer.player.isPlaying)
        assertNotEquals(TimeFormat.formatDuration(0L), trimmer.binding.textTimeSelection.text.toString())
        // Fifteen more steps run past the 15000 ms end; by then the player must be stopped and
        // back within its first 1000 ms.
        AppHost.follow(editor, 15)
        assertFalse(trimmer.player.isPlaying)
        assertTrue("${trimmer.player.currentPosition}", trimmer.player.currentPosition < 1_000L)
    }

    /** On a phone's screen, play, the volume and the tooltip's close, tapped where they show under the picked video, play it, mute and unmute it with one tap each and close the tooltip. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun playVolumeAndTheTooltipsCloseTappedOnThePhonesScreenPlayMuteAndCloseTheTooltip() {
        val editor = openEditorWithPickedVideo()
        AppHost.follow(editor, 1)
        val trimmer = editor.binding.trimmerView
        AppHost.touch(trimmer.binding.iconVideoPlay)
        AppHost.follow(editor, 1)
        assertTrue(trimmer.player.isPlaying)
        AppHost.touch(trimmer.binding.icVolume)
        AppHost.follow(editor, 1)
        assertEquals(0f, trimmer.player.volume)
        assertTrue(trimmer.binding.icVolume.isSelected)
        // The second touch must undo the first, volume back to 1 and the icon unselected, so each
        // touch toggles once.
        AppHost.touch(trimmer.binding.icVolume)
        AppHost.follow(editor, 1)
        assertEquals(1f, trimmer.player.volume)
        assertFalse(trimmer.binding.icVolume.isSelected)
        // No follow comes after this touch: the tooltip must be gone at once.
        AppHost.touch(trimmer.binding.icCloseTooltip)
        assertEquals(View.GONE, trimmer.binding.layoutToolTip.visibility)
    }
}
