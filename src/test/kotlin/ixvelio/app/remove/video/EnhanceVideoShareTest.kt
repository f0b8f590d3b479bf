package ixvelio.app.remove.video

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.video.enhancer.SaveResultDialogFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.tracks.TextTrackImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

/** The video enhancer's end: the saved sheet after a save, and the saved video shared from it. */
@RunWith(RobolectricTestRunner::class)
class EnhanceVideoShareTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        SnapEditPrefs.putInt(app, 0, "SAVED_ENHANCE_VIDEO_COUNT")
        AppHost.stop()
    }

    /**
     * A subscriber's enhanced video: the result tabs and Save show once it is downloaded; Save puts it
     * in the gallery, turns Save off and opens the saved sheet, whose Share sends the saved video.
     */
    @Test
    fun theSavedVideoIsSharedFromTheSavedSheet() {
        AppHost.subscribe(true)
        BackendStandIn.start()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val video = File(app.cacheDir, "clip.mp4")
        val track = TextTrackImpl().apply { repeat(5) { subs.add(TextTrackImpl.Line(it * 1000L, it * 1000L + 1000, "second $it")) } }
        FileOutputStream(video).use { DefaultMp4Builder().build(Movie().apply { addTrack(track) }).writeContainer(it.channel) }
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Video enhancer")
        val picker = AppHost.follow(home, 1) as VideoPickerActivity
        picker.deliverImage(Uri.fromFile(video), false)
        val editor = AppHost.follow(picker, 1) as VideoEnhancerEditorActivity
        editor.binding.btnEnhance.performClick()
        val screen = AppHost.followUntil(editor, 120) {
            (it as? VideoEnhancerActivity)?.resultViewModel?.task?.value?.isResultVideoDownloaded() == true
        } as VideoEnhancerActivity
        AppHost.follow(screen, 1)
        val tabs = screen.binding.resultTabs
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.layout_compare).visibility)
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.layout_result).visibility)
        assertTrue(screen.binding.saveButton.isEnabled)
        assertNull(screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG))

        val resolver = shadowOf(app.contentResolver)
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), ByteArrayOutputStream())
        screen.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        AppHost.followUntil(screen, 10) { screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG) != null }

        val saved = screen.resultViewModel.saveResult.value!!.savedUri
        assertFalse(screen.binding.saveButton.isEnabled)
        val sheet = screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG) as SaveResultDialogFragment
        shadowOf(app).clearNextStartedActivities()
        sheet.requireView().findViewById<View>(R.id.tvShare).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/*", share.type)
        assertEquals(saved, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
