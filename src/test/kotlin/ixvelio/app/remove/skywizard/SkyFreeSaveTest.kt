package ixvelio.app.remove.skywizard

import android.app.AlertDialog
import android.content.ContentUris
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialogs.SaveFinishDialog
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardUiModel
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
class SkyFreeSaveTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * A free user with one of today's three sky saves used sees two left on the save button; save
     * asks in the free-usage dialog, and its "Save" writes the new sky to the gallery, watermarked
     * (an unmarked copy kept), shows the saved popup and leaves one save.
     */
    @Test
    fun aFreeUsersSaveGoesThroughTheFreeUsageDialogToTheGallery() {
        BackendStandIn.start()
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 1, 0, 0, 0))
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        for (y in 0 until 300) for (x in 0 until 400) photo.setPixel(x, y, if (y < 150) Color.rgb(120, 180, 240) else Color.rgb(90, 60, 30))
        val sky = AppHost.followUntil(AppHost.pickPhoto("sky_wizard", photo)) {
            (it as? SkyWizardActivity)?.getViewModel()?.uiState13?.value?.let { s -> (s as SkyWizardUiModel).maskBitmap } != null
        } as SkyWizardActivity
        sky.binding.backgroundList.getChildAt(0).performClick()
        AppHost.follow(sky, 3)
        val counter = sky.binding.saveButton.findViewById<TextView>(R.id.counter)
        assertEquals("2", counter.text.toString())

        val resolver = shadowOf(sky.contentResolver)
        resolver.setNextDatabaseIdForInserts(0) // the next row gets id 1
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        sky.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(sky, 1)
        val ask = sky.supportFragmentManager.findFragmentByTag("free_usage_sky_wizard") as DialogFragment
        assertTrue(resolver.insertStatements.isEmpty())
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.follow(sky, 3)

        val row = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/" + sky.getString(R.string.app_name), row.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        val result = (sky.getViewModel().uiState13.value as SkyWizardUiModel).saveImageResult!!
        val unmarked = File(result.nonWatermarkUri.path!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertNotNull(sky.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().singleOrNull())
        // The watermark sits above the bottom right corner, over the ground.
        val icon = Math.round(400 * 0.02).toInt()
        val (x, y) = 400 - 3 * icon to 300 - 3 * icon / 2
        assertTrue(Integer.toHexString(image.getPixel(x, y)), Color.blue(image.getPixel(x, y)) > Color.blue(unmarked.getPixel(x, y)) + 50)
        assertEquals("1", counter.text.toString())
    }
}
