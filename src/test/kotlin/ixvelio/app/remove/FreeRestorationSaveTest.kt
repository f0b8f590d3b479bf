package ixvelio.app.remove

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import anime.result.SavedImagePopup
import app.dialogs.ServiceDialogFragment
import app.restoration.RestorationUiModel
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.SnapEditPrefs
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeRestorationSaveTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * A free user below the daily limit saves a restored photo through the download dialog: its
     * standard tier plays the rewarded ad, and once the ad grants its reward the photo lands in the
     * gallery watermarked (an unmarked copy kept), the save counts and the saved popup shows.
     */
    @Test
    fun aFreeUsersSaveThroughTheRewardedAdLandsInTheGallery() {
        BackendStandIn.start()
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0))
        val halves = IntArray(400 * 300) { i -> if (i % 400 < 200) Color.rgb(160, 150, 140) else Color.rgb(90, 80, 70) }
        val screen = AppHost.followUntil(AppHost.pickPhoto("restoration", Bitmap.createBitmap(halves, 400, 300, Bitmap.Config.ARGB_8888))) {
            ((it as? RestorationActivity)?.viewModel()?.state?.value as RestorationUiModel?)?.outputFilePath != null
        } as RestorationActivity
        val resolver = shadowOf(screen.contentResolver)
        resolver.setNextDatabaseIdForInserts(0) // the next row gets id 1
        val gallery = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)

        listOf(screen.binding().saveButton, screen.binding().videoSaveButton).single { it.isEnabled }.performClick()
        AppHost.follow(screen, 1)
        val tiers = screen.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as ServiceDialogFragment
        assertTrue(resolver.insertStatements.isEmpty())
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        AppHost.follow(screen, 3)

        val insert = resolver.insertStatements.single()
        assertEquals("Pictures/" + screen.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val saved = (screen.viewModel().state.value as RestorationUiModel).saveImageResult!!
        val image = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        val unmarked = File(saved.nonWatermarkUri.path!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The watermark (white, half opaque) sits above the bottom right corner, on the dark half.
        val icon = Math.round(maxOf(image.width, image.height) * 0.02).toInt()
        val (x, y) = image.width - 3 * icon to image.height - 3 * icon / 2
        assertTrue(Integer.toHexString(image.getPixel(x, y)), Color.blue(image.getPixel(x, y)) > Color.blue(unmarked.getPixel(x, y)) + 50)
        assertEquals(1, screen.viewModel().saveCounter!!.restoration)
        assertNotNull("the saved popup", screen.supportFragmentManager.fragments.firstOrNull { it is SavedImagePopup })
    }
}
