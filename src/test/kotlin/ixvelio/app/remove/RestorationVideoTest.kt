/*
 * Checks video restoration. One test rewrites the remote config's FETCH_CONFIG text to turn
 * enable_video_restoration on and waits for RestorationUiModel.videoUrl. It then follows the video
 * through the player, through a subscribed save into the shadow resolver, and through the share.
 * The other test leaves the flag off and expects the video tab's save to do nothing. Remote config
 * settings outlive a test in the shared JVM, so the @After puts back R.xml.remote_config_defaults
 * before AppHost.stop.
 */
package ixvelio.app.remove

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import anime.result.SavedImagePopup
import app.imagesave.AppConfig
import app.restoration.RestorationUiModel
import app.restoration.VideoResultStateCollector
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RestorationVideoTest {
    @After
    fun stop() {
        // Back to the shipped settings (tests share one JVM).
        val set = AppConfig.remoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
        // Polls the defaults task every 10 ms for up to 500 rounds, about five seconds, then goes
        // on whether or not the task has finished.
        repeat(500) { if (!set.isComplete) Thread.sleep(10) }
        AppHost.stop()
    }

    /** With video restoration on, the restored video plays in the video tab and a subscriber's save copies it to the gallery for sharing. */
    @Test
    fun aPickedPhotoComesBackAsARestorationVideoThatIsSavedAndShared() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        AppHost.remoteDefaults()
        // The replace matches only this exact text, with no spaces around the colon; any other
        // spelling leaves FETCH_CONFIG unchanged and the flag off.
        val settings = AppConfig.remoteConfig().getString("FETCH_CONFIG").replace("\"enable_video_restoration\":false", "\"enable_video_restoration\":true")
        AppHost.remoteDefaults("FETCH_CONFIG" to settings)

        val halves = IntArray(64 * 48) { i -> if (i % 64 < 32) Color.rgb(90, 80, 70) else Color.rgb(160, 150, 140) }
        val picker = AppHost.pickPhoto("restoration", Bitmap.createBitmap(halves, 64, 48, Bitmap.Config.ARGB_8888))
        val screen = AppHost.followUntil(picker) {
            it is RestorationActivity && (it.viewModel().state.value as RestorationUiModel).videoUrl != null
        }
        assertTrue("$screen", screen is RestorationActivity)
        screen as RestorationActivity
        val videoUrl = (screen.viewModel().state.value as RestorationUiModel).videoUrl
        val video = URL(videoUrl).readBytes()
        // An AVI file is a RIFF container: bytes 0 to 3 read "RIFF", bytes 4 to 7 hold a size and
        // are skipped, and bytes 8 to 11 read "AVI ".
        assertEquals("RIFF", String(video, 0, 4))
        assertEquals("AVI ", String(video, 8, 4))

        screen.binding().videoTab.performClick()
        AppHost.follow(screen, 1)
        val result = screen.supportFragmentManager.findFragmentById(R.id.media_container)
        assertTrue("$result", result is VideoResultStateCollector)
        val player = (result as VideoResultStateCollector).binding().playerView.player!!
        // The player is handed the backend's video URL itself, not a saved copy.
        assertEquals(videoUrl, player.currentMediaItem?.localConfiguration?.uri.toString())

        val resolver = shadowOf(app.contentResolver)
        val saved = ByteArrayOutputStream()
        // With the insert counter at 0, the first insert lands on id 1. That is the Uri whose
        // output stream is captured next, so the saved bytes can be compared with the downloaded
        // ones.
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), saved)
        AppHost.subscribe(true)
        listOf(screen.binding().saveButton, screen.binding().videoSaveButton).single { it.isEnabled }.performClick()
        // Waits, up to a count of 10, for the gallery path, then gives one more follow before the
        // popup is looked up.
        AppHost.followUntil(screen, 10) { (screen.viewModel().state.value as RestorationUiModel).videoGalleryPath != null }
        AppHost.follow(screen, 1)

        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Movies/" + app.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertArrayEquals(video, saved.toByteArray())
        val popup = screen.supportFragmentManager.fragments.single { it is SavedImagePopup }
        assertEquals(app.getString(R.string.popup_saved_video_title), popup.requireArguments().getString("title"))

        // The share hands on the saved copy, without saving it again.
        screen.binding().shareButton.performClick()
        // The share starts a chooser, and its wrapped EXTRA_INTENT is the send intent checked
        // here.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("video/*", send.type)
        assertEquals((screen.viewModel().state.value as RestorationUiModel).videoGalleryPath, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())
        // There is still only one insert: the share reuses the gallery copy.
        assertEquals(1, resolver.insertStatements.size)
    }

    /** With video restoration off, the video tab's save has nothing to copy. */
    @Test
    fun withTheVideoRestorationOffTheVideoTabHasNothingToSave() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // A one-colour photo is enough here, since only the absence of a video is checked.
        val picker = AppHost.pickPhoto("restoration", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 80, 70)) })
        val screen = AppHost.followUntil(picker) {
            it is RestorationActivity && (it.viewModel().state.value as RestorationUiModel).outputFilePath != null
        } as RestorationActivity
        AppHost.follow(screen, 2)
        // With the shipped defaults, no video URL is set even after the photo result arrives.
        assertEquals(null, (screen.viewModel().state.value as RestorationUiModel).videoUrl)

        screen.binding().videoTab.performClick()
        AppHost.subscribe(true)
        AppHost.follow(screen, 1)
        listOf(screen.binding().saveButton, screen.binding().videoSaveButton).single { it.isEnabled }.performClick()
        AppHost.follow(screen, 2)
        // Neither an insert nor a popup appears, because the save had nothing to copy.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
        assertTrue(screen.supportFragmentManager.fragments.none { it is SavedImagePopup })
    }
}
