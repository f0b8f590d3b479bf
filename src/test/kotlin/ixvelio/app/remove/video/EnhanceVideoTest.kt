package ixvelio.app.remove.video

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.video.enhancer.EnhanceVideoViewModel
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnhanceVideoTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * Home's video enhancer opens the video picker; the picked video goes through the editor's Enhance
     * to the task screen, which submits it to the backend stand-in, uploads it through the upload
     * worker, follows the task to done and downloads the result.
     */
    @Test
    fun aPickedVideoIsSubmittedUploadedFollowedAndItsResultDownloaded() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        AppHost.subscribe(true)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // Robolectric decodes no video: the clip is bytes the stand-in sends back as the result.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(8192) { (it * 7).toByte() }) }
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Video enhancer")
        val picker = AppHost.follow(home, 1)
        assertTrue("$picker", picker is VideoPickerActivity)

        (picker as VideoPickerActivity).deliverImage(Uri.fromFile(video), false)
        val editor = AppHost.follow(picker, 1)
        assertTrue("$editor", editor is VideoEnhancerEditorActivity)
        (editor as VideoEnhancerEditorActivity).binding.btnEnhance.performClick()
        val screen = AppHost.followUntil(editor, 120) {
            (it as? VideoEnhancerActivity)?.resultViewModel?.task?.value?.isResultVideoDownloaded() == true
        }

        assertTrue("$screen", screen is VideoEnhancerActivity)
        val task = (screen as VideoEnhancerActivity).resultViewModel.task.value
        assertTrue("the task was uploaded: $task", task.isVideoUploaded())
        assertArrayEquals(video.readBytes(), File(task.enhancePath!!).readBytes())
        val texts = AppHost.texts(AppHost.follow(screen, 1))
        assertTrue("$texts", texts.contains(app.getString(R.string.enhance_video_notification_done)))
        assertEquals(100, screen.viewModel.taskStateFlow.value.progress)
    }

    /** A poll the backend refuses (a task it doesn't know) ends the polling, not after its 100 tries 10 s apart. */
    @Test
    fun pollingGivesUpWhenTheBackendRefusesTheTask() {
        BackendStandIn.start()
        val viewModel = GlobalContext.get().get<EnhanceVideoViewModel>()
        viewModel.taskState.value = EnhanceVideoTask("unknown", uploadedVideoAt = System.currentTimeMillis())
        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.uploadJob?.isCompleted != true && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(true, viewModel.uploadJob?.isCompleted)
        assertEquals(false, viewModel.taskStateFlow.value.isCompleted())
    }
}
