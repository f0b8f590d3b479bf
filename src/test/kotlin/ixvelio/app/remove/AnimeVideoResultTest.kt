/*
 * One Robolectric test on a phone-sized screen with native graphics, starting from an anime result
 * of a plain orange photo. The redo button leads to the video tab. The test reads the video from
 * videoPath and checks that it is an AVI whose first and last Motion-JPEG frames match the photo
 * and the shown result. It checks that the player holds the video and the image view is hidden. It
 * then saves as a subscriber and compares the gallery copy byte for byte.
 */
package ixvelio.app.remove

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import anime.result.AnimeResultTab
import anime.result.AnimeVideoResultFragment
import anime.result.SavedImagePopup
import ixvelio.app.remove.network.BackendStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AnimeVideoResultTest {
    @After
    fun stop() = AppHost.stop()

    /** On a phone's screen, Video tapped on the anime result plays the backend's video, and a subscriber's save copies it to the gallery's movies. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAnimeResultsVideoTabPlaysTheStylisedVideoAndSavesIt() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val photo = Color.rgb(200, 120, 40)
        val result = AppHost.animeResult(Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(photo) })

        // Redo is what switches to the video tab, as asserted below.
        AppHost.touch(result.binding.btnRedo)
        AppHost.followUntil(result) { result.viewModel.resultState.value.videoPath.isNotEmpty() }
        val state = result.viewModel.resultState.value
        assertEquals(AnimeResultTab.VIDEO, state.animeResultTab)
        val video = URL(state.videoPath).readBytes()
        // Bytes 8 to 11 of a RIFF file hold its form type, "AVI " with a trailing space.
        assertEquals("AVI ", String(video, 8, 4))
        // Its Motion-JPEG frames wipe from the photo to the shown result.
        val frames = video.indices.filter { video[it] == 0xFF.toByte() && video.getOrNull(it + 1) == 0xD8.toByte() }
        fun centre(image: BufferedImage) = image.getRGB(image.width / 2, image.height / 2)
        // Decodes the image starting at that offset from the rest of the file.
        fun frame(at: Int) = centre(ImageIO.read(ByteArrayInputStream(video, at, video.size - at)))
        val (first, last) = frame(frames.first()) to frame(frames.last())
        val shownResult = centre(ImageIO.read(File(state.currentResult!!.animeImagePath)))
        // Compared with near instead of equality, since JPEG frames do not keep exact colours.
        assertTrue(Integer.toHexString(first), AppHost.near(first, photo))
        assertTrue("${Integer.toHexString(last)} vs ${Integer.toHexString(shownResult)}", AppHost.near(last, shownResult))
        val shown = result.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") as AnimeVideoResultFragment
        assertEquals(state.videoPath, shown.player!!.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals(View.GONE, shown.binding.imageView.visibility)

        val resolver = shadowOf(app.contentResolver)
        val saved = ByteArrayOutputStream()
        // Robolectric increments this before each insert, so the save's row gets id 1, whose
        // output stream is captured in saved.
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), saved)
        AppHost.subscribe(true)
        result.binding.saveButton.performClick()
        AppHost.followUntil(result, 10) { result.viewModel.resultState.value.currentResult!!.videoGalleryPath.isNotEmpty() }
        AppHost.follow(result, 1)

        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        // The gallery copy equals the played video byte for byte.
        assertArrayEquals(video, saved.toByteArray())
        val popup = result.supportFragmentManager.fragments.single { it is SavedImagePopup }
        assertEquals(app.getString(R.string.popup_saved_video_title), popup.requireArguments().getString("title"))
        // The video does not add a result entry.
        assertTrue(result.viewModel.resultState.value.results.size == 1)
    }
}
