package ixvelio.app.remove.video

import android.content.Intent
import android.net.Uri
import app.melrotia.listeners.TimeFormat
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.tracks.TextTrackImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnhanceVideoTrimmerTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * Playing the picked 20 s video in the editor moves its time along (ViewStateListener's position
     * loop), and at the end of the free 15 s selection playback stops back at its start.
     */
    @Test
    fun playbackFollowsTheSelectionAndStopsAtItsEnd() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val video = File(app.cacheDir, "clip.mp4")
        val track = TextTrackImpl().apply { repeat(20) { subs.add(TextTrackImpl.Line(it * 1000L, it * 1000L + 1000, "second $it")) } }
        FileOutputStream(video).use { DefaultMp4Builder().build(Movie().apply { addTrack(track) }).writeContainer(it.channel) }
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Video enhancer")
        val picker = AppHost.follow(home, 1) as VideoPickerActivity
        picker.deliverImage(Uri.fromFile(video), false)
        val editor = AppHost.follow(picker, 2) as VideoEnhancerEditorActivity
        val trimmer = editor.binding.trimmerView
        assertEquals(15_000L, trimmer.endTime)

        trimmer.binding.iconVideoPlay.performClick()
        AppHost.follow(editor, 3)
        assertTrue(trimmer.player.isPlaying)
        assertNotEquals(TimeFormat.formatDuration(0L), trimmer.binding.textTimeSelection.text.toString())
        AppHost.follow(editor, 15)
        assertFalse(trimmer.player.isPlaying)
        assertTrue("${trimmer.player.currentPosition}", trimmer.player.currentPosition < 1_000L)
    }
}
