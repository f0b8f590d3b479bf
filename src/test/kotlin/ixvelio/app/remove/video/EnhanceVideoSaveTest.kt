/*
 * Tests the save step of the video enhancer. enhancedVideoScreen, which EnhanceVideoSavedSheetTest
 * also calls, starts BackendStandIn and writes a real 10-second MP4 with mp4parser. It then walks
 * home → picker → editor → HD → Enhance and follows the task screen until its result has
 * downloaded. galleryRow routes the next MediaStore video insert into a byte stream, so the saved
 * bytes can be compared with the download. One test saves as a subscriber and shares; the other
 * saves as a free user through the tier dialog.
 */
package ixvelio.app.remove.video

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.dialogs.ServiceDialogFragment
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
import org.junit.Assert.assertArrayEquals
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

/** The end of the video enhancer: the downloaded result is saved to the gallery from the task screen. */
@RunWith(RobolectricTestRunner::class)
class EnhanceVideoSaveTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // The saved-video count is kept in SnapEditPrefs, outside the activity. Setting it back to
        // 0 means one test's saves don't change the next test's starting count.
        SnapEditPrefs.putInt(app, 0, "SAVED_ENHANCE_VIDEO_COUNT")
        AppHost.stop()
    }

    /** Home → video picker → editor's Enhance → the task screen, followed until the result is downloaded. */
    internal fun enhancedVideoScreen(): VideoEnhancerActivity {
        // No class state is used here apart from app, so another test class can call this on a
        // fresh instance.
        BackendStandIn.start()
        AppHost.online()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val video = File(app.cacheDir, "clip.mp4")
        // Ten one-second text samples, 0–1000 ms up to 9000–10000 ms, give a 10 s track, enough
        // for mp4parser to build a valid MP4.
        val track = TextTrackImpl().apply { repeat(10) { subs.add(TextTrackImpl.Line(it * 1000L, it * 1000L + 1000, "second $it")) } }
        // mp4parser writes the whole container to the file's channel, and use closes the stream
        // afterwards.
        FileOutputStream(video).use { DefaultMp4Builder().build(Movie().apply { addTrack(track) }).writeContainer(it.channel) }
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Video enhancer")
        val picker = AppHost.followUntil(home, 10) { it is VideoPickerActivity } as VideoPickerActivity
        picker.deliverImage(Uri.fromFile(video), false)
        // One round after the pick, the picker must have moved on to the editor, or the cast
        // fails.
        val editor = AppHost.follow(picker, 1) as VideoEnhancerEditorActivity
        // layout_hd selects HD quality before Enhance is pressed.
        editor.findViewById<View>(R.id.layout_hd).performClick()
        editor.binding.btnEnhance.performClick()
        // This follows the flow for up to 120 rounds, until the task screen reports its result
        // video as downloaded.
        return AppHost.followUntil(editor, 120) {
            (it as? VideoEnhancerActivity)?.resultViewModel?.task?.value?.isResultVideoDownloaded() == true
        } as VideoEnhancerActivity
    }

    /** The gallery's next video row, whose bytes the returned stream receives. */
    private fun galleryRow() = ByteArrayOutputStream().also {
        // Setting the insert counter to 0 means the next video insert gets id 1, which is the URI
        // whose output stream is captured here.
        val resolver = shadowOf(app.contentResolver)
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), it)
    }

    /** A subscriber's downloaded result is saved at once, counted, and shared from the saved sheet. */
    @Test
    fun aSubscribersEnhancedVideoIsSavedToTheGalleryAndShared() {
        // As a subscriber, the save goes straight through without the tier dialog.
        AppHost.subscribe(true)
        val screen = enhancedVideoScreen()
        // enhancePath is the downloaded result; its name and bytes are checked against the gallery
        // insert.
        val enhanced = File(screen.resultViewModel.task.value.enhancePath!!)
        // The row is set up before Save so that the insert writes into this stream.
        val gallery = galleryRow()
        AppHost.follow(screen, 1)
        val tabs = screen.binding.resultTabs
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.layout_compare).visibility)
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.layout_result).visibility)
        assertTrue(screen.binding.saveButton.isEnabled)
        // No saved sheet exists before Save is pressed.
        assertNull(screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG))

        screen.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        AppHost.followUntil(screen, 10) {
            // The wait ends only when the save has been counted and the saved sheet is showing.
            SnapEditPrefs.getSavedEnhanceVideoCount() > 0 && screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG) != null
        }

        // The saved path is Movies/<app name>/<result file name> under /storage/emulated/0.
        assertEquals("/storage/emulated/0/Movies/${app.getString(R.string.app_name)}/${enhanced.name}", screen.resultViewModel.saveResult.value?.savedUri?.path)
        // single fails unless exactly one video insert was made.
        val insert = shadowOf(app.contentResolver).insertStatements.single { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI }
        assertEquals("Movies/" + app.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(enhanced.name, insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // The gallery stream holds exactly the downloaded file's bytes.
        assertArrayEquals(enhanced.readBytes(), gallery.toByteArray())
        assertEquals(1, SnapEditPrefs.getSavedEnhanceVideoCount())

        val saved = screen.resultViewModel.saveResult.value!!.savedUri
        // Once the result is saved, the save button is disabled.
        assertFalse(screen.binding.saveButton.isEnabled)
        val sheet = screen.supportFragmentManager.findFragmentByTag(SaveResultDialogFragment.TAG) as SaveResultDialogFragment
        // Earlier starts are cleared so that nextStartedActivity returns the share chooser.
        shadowOf(app).clearNextStartedActivities()
        sheet.requireView().findViewById<View>(R.id.tvShare).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/*", share.type)
        assertEquals(saved, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    /** A free user's result is saved only after the standard tier is chosen (no ad fills here). */
    @Test
    fun aFreeUsersSaveGoesThroughTheTierChoice() {
        // Starting from a count of 1, one successful save makes the count 2.
        SnapEditPrefs.putInt(app, 1, "SAVED_ENHANCE_VIDEO_COUNT")
        val screen = enhancedVideoScreen()
        val gallery = galleryRow()

        screen.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(screen, 1)
        // For a free user, Save shows ServiceDialogFragment instead of saving, and saveResult
        // stays null until a tier is picked.
        val tiers = screen.supportFragmentManager.findFragmentByTag("ServiceDialogFragment") as ServiceDialogFragment
        assertNull(screen.resultViewModel.saveResult.value)
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        AppHost.followUntil(screen, 10) { SnapEditPrefs.getSavedEnhanceVideoCount() > 1 }

        // Some bytes reached the gallery, and the count went from 1 to 2.
        assertTrue(gallery.size() > 0)
        assertEquals(2, SnapEditPrefs.getSavedEnhanceVideoCount())
    }
}
