/*
 * Checks the video enhancer's resolution guard. Remote config turns limit_resolution on, and
 * Robolectric's metadata shadow reports a 2160x3840 size for a small file. The test then walks
 * home → video picker → editor. The editor must hide quality_view, copy the source into cacheDir
 * as enhance_video_source.mp4, and show a TextDialogFragment whose OK button finishes the editor.
 */
package ixvelio.app.remove.video

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import app.dialogs.TextDialogFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class EnhanceVideoResolutionTest {
    /**
     * AppHost.stop runs after the test, also when the test fails.
     */
    @After
    fun stop() = AppHost.stop()

    /** With the resolution limit on, a 2160x3840 video hides the quality choice, and the warning's OK closes the editor. */
    @Test
    fun aVideoTooLargeFor2kHidesTheQualityAndItsDialogClosesTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        // The config's "limit_resolution": true is what this test depends on; the other fields set
        // the enhancer's durations, task polling and concurrency.
        AppHost.remoteDefaults("VIDEO_ENHANCER_CONFIG" to """{"free_max_duration_second":15,"pro_max_duration_second":600,"task_check_repeat_times":100,"task_check_interval_second":10,"valid_time_to_check_result_minute":60,"expired_after_minute":60,"time_show_tooltip":3,"limit_resolution":true,"free_max_concurrent_task":1,"premium_max_concurrent_task":1,"always_pick_new_video":false}""")
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // The file only needs to exist and have known bytes for the copy check below; its reported
        // size comes from the shadow metadata.
        val video = File(app.cacheDir, "large.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val uri = Uri.fromFile(video)
        // Width and height are registered for the data source built from this exact file URI, so
        // only reads of that source report 2160 by 3840.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "2160")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "3840")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Video enhancer")
        val picker = AppHost.followUntil(home, 10) { it is VideoPickerActivity } as VideoPickerActivity
        picker.deliverImage(uri, false)
        val editor = AppHost.follow(picker, 2)
        assertTrue("$editor", editor is VideoEnhancerEditorActivity)

        // With the resolution limit on, a video this size leaves no quality choice, so
        // quality_view is gone.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.quality_view).visibility)
        // The editor's copy in cacheDir must match the picked file byte for byte.
        assertTrue(File(app.cacheDir, "enhance_video_source.mp4").readBytes().contentEquals(video.readBytes()))
        val dialog = (editor as VideoEnhancerEditorActivity).supportFragmentManager.fragments.filterIsInstance<TextDialogFragment>().single()
        assertEquals(app.getString(R.string.high_video_quality), dialog.binding.titleTextView.text.toString())
        // Pressing OK on the high-quality warning leaves the editor finishing one round later.
        dialog.binding.positiveButton.performClick()
        AppHost.follow(editor, 1)
        assertTrue(editor.isFinishing)
    }
}
