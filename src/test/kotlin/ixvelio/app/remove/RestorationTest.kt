/*
 * Drives the photo restoration flow end to end under Robolectric. A two-tone photo is picked for
 * the "restoration" tool, and AppHost follows the picker to RestorationActivity. The test then
 * reads the view model's RestorationUiModel for the restored file and, later, for the save result.
 * Pixel samples check BackendStandIn's output, the before-after slider must meet in its middle,
 * and a subscribed save is matched against the shadow content resolver's recorded insert.
 * BackendStandIn.start comes before the pick, and AppHost.stop runs after each test.
 */
package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import anime.result.SavedImagePopup
import app.restoration.RestorationImageResultFragment
import app.restoration.RestorationUiModel
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestorationTest {
    @After
    fun stop() {
        AppHost.stop()
    }

    /** A faded photo comes back from the backend restored in the slider, and a subscriber's save puts it in the gallery. */
    @Test
    fun aPickedOldPhotoComesBackRestoredAndIsSaved() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // Column i % 64 splits the 64 by 48 image: columns 0 to 31 are rgb(90, 80, 70) and columns
        // 32 to 63 are rgb(160, 150, 140), so green is 80 on the left and 150 on the right.
        val halves = IntArray(64 * 48) { i -> if (i % 64 < 32) Color.rgb(90, 80, 70) else Color.rgb(160, 150, 140) }
        val picker = AppHost.pickPhoto("restoration", Bitmap.createBitmap(halves, 64, 48, Bitmap.Config.ARGB_8888))
        val screen = AppHost.follow(picker, 10)

        assertTrue("$screen", screen is RestorationActivity)
        screen as RestorationActivity
        val restoredPath = (screen.viewModel().state.value as RestorationUiModel).outputFilePath
        assertNotNull("the restored image", restoredPath)
        // The stand-in stretches each channel to the full range: the faded halves come back dark and light.
        val restored = BitmapFactory.decodeFile(restoredPath)
        val y = restored.height / 2
        // Each sample sits a quarter of a half inside its half, away from the seam; for a 64-wide
        // result that is columns 8 and 56, each allowed 24 from 0 or 255.
        assertEquals(0f, Color.green(restored.getPixel(restored.width / 8, y)).toFloat(), 24f)
        assertEquals("${restored.width}x${restored.height}", 255f, Color.green(restored.getPixel(restored.width * 7 / 8, y)).toFloat(), 24f)
        // Before and after meet at the slider, in the middle.
        val result = screen.supportFragmentManager.findFragmentById(R.id.media_container) as RestorationImageResultFragment
        val slider = (result.requireBinding().slider as BeforeAfterImageSlider).binding
        val middle = slider.bottomFrame.width / 2
        // A zero width would mean the slider was never laid out, and the clip checks below would
        // then prove nothing.
        assertTrue("$middle", middle > 0)
        assertEquals(middle, slider.bottomFrame.clipBounds?.left)
        assertEquals(middle, slider.titleText.clipBounds?.right)

        // The billing stand-in answers unpaid: the user here holds a web subscription.
        AppHost.subscribe(true)
        // single throws unless exactly one of the two save buttons is enabled, so the click lands
        // on whichever one the shown tab offers.
        listOf(screen.binding().saveButton, screen.binding().videoSaveButton).single { it.isEnabled }.performClick()
        AppHost.follow(screen, 2)

        val saved = (screen.viewModel().state.value as RestorationUiModel).saveImageResult
        assertNotNull("the save", saved)
        // single also asserts that the save made exactly one insert.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertNotNull("the saved popup", screen.supportFragmentManager.fragments.firstOrNull { it is SavedImagePopup })
    }
}
