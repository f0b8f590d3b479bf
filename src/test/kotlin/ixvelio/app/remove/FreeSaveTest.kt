package ixvelio.app.remove

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import anime.result.SavedImagePopup
import app.dialogs.SaveFinishDialog
import app.dialogs.ServiceDialogFragment
import app.restoration.RestorationUiModel
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import purchase.UpgradeDialogFragment
import util.SnapEditPrefs
import java.io.File

/** A free user's save below the daily limit on the sky, restoration and photo-editor screens goes to the gallery watermarked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeSaveTest {
    @After
    fun stop() {
        AppHost.adsEnabled(true)
        AppHost.stop()
    }

    /** With one of three sky saves used, the free-usage dialog's Save writes the watermarked sky and leaves one save. */
    @Test
    fun aFreeUsersSkySaveGoesThroughTheFreeUsageDialogToTheGallery() {
        val sky = skyChosen(used = 1)
        val counter = sky.binding.saveButton.findViewById<TextView>(R.id.counter)
        assertEquals("2", counter.text.toString())

        val resolver = shadowOf(sky.contentResolver)
        val saved = AppHost.galleryRow(resolver)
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

    /** The sky wizard opened from the picker for a free user with [used] sky saves today, a sky tapped. */
    private fun skyChosen(used: Int): SkyWizardActivity {
        BackendStandIn.start()
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, used, 0, 0, 0))
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        for (y in 0 until 300) for (x in 0 until 400) photo.setPixel(x, y, if (y < 150) Color.rgb(120, 180, 240) else Color.rgb(90, 60, 30))
        val sky = AppHost.followUntil(AppHost.pickPhoto("sky_wizard", photo)) {
            (it as? SkyWizardActivity)?.getViewModel()?.uiState13?.value?.let { s -> (s as SkyWizardUiModel).maskBitmap } != null
        } as SkyWizardActivity
        sky.binding.backgroundList.getChildAt(0).performClick()
        AppHost.follow(sky, 3)
        return sky
    }

    /** The last free sky save turns the save button to its limit state, and the next save shows the upgrade dialog. */
    @Test
    fun theLastFreeSkySaveUsesUpTheFreeDownloads() {
        val sky = skyChosen(used = 2)
        val resolver = shadowOf(sky.contentResolver)
        AppHost.galleryRow(resolver)
        sky.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(sky, 1)
        val ask = sky.supportFragmentManager.findFragmentByTag("free_usage_sky_wizard") as DialogFragment
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.follow(sky, 3)
        assertEquals(1, resolver.insertStatements.size)

        val limit = sky.binding.saveButton.findViewById<View>(R.id.reach_limit)
        assertEquals(View.VISIBLE, limit.visibility)
        limit.performClick()
        AppHost.follow(sky, 1)
        assertTrue(sky.supportFragmentManager.findFragmentByTag("upgrade_sky_wizard") is UpgradeDialogFragment)
        assertEquals(1, resolver.insertStatements.size)
    }

    /** A restored photo saved through the download dialog's standard tier (ads off) lands watermarked and counts. */
    @Test
    fun aFreeUsersRestorationSaveThroughTheRewardedAdLandsInTheGallery() {
        BackendStandIn.start()
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0))
        val halves = IntArray(400 * 300) { i -> if (i % 400 < 200) Color.rgb(160, 150, 140) else Color.rgb(90, 80, 70) }
        val screen = AppHost.followUntil(AppHost.pickPhoto("restoration", Bitmap.createBitmap(halves, 400, 300, Bitmap.Config.ARGB_8888))) {
            ((it as? RestorationActivity)?.viewModel()?.state?.value as RestorationUiModel?)?.outputFilePath != null
        } as RestorationActivity
        val resolver = shadowOf(screen.contentResolver)
        val gallery = AppHost.galleryRow(resolver)
        AppHost.adsEnabled(false)

        listOf(screen.binding().saveButton, screen.binding().videoSaveButton).single { it.isEnabled }.performClick()
        AppHost.follow(screen, 1)
        val tiers = screen.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as ServiceDialogFragment
        assertTrue(resolver.insertStatements.isEmpty())
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        // The saved popup closes itself after 3 s.
        AppHost.followUntil(screen, 10) { screen.supportFragmentManager.fragments.any { it is SavedImagePopup } }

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

    /** An edited photo saved through the service dialog's standard tier (ads off) lands watermarked with the saved popup. */
    @Test
    fun aFreeUsersEditorSaveThroughTheRewardedAdLandsInTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        // GPUImage asks for OpenGL ES 2; the device reports it (the drawing itself can't run here).
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0))
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val editor = AppHost.followUntil(AppHost.pickPhoto("editor", photo)) { (it as? EditorActivity)?.viewModel?.sourceBitmap != null } as EditorActivity
        val resolver = shadowOf(editor.contentResolver)
        val gallery = AppHost.galleryRow(resolver)
        AppHost.adsEnabled(false)

        editor.binding.counterView.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(editor, 1)
        val tiers = editor.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as ServiceDialogFragment
        assertTrue(resolver.insertStatements.isEmpty())
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        AppHost.follow(editor, 3)

        resolver.insertStatements.single()
        val image = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The watermark (white, half opaque) sits above the bottom right corner of the red photo.
        val icon = Math.round(400 * 0.02).toInt()
        assertTrue(Integer.toHexString(image.getPixel(400 - 3 * icon, 300 - 3 * icon / 2)), Color.blue(image.getPixel(400 - 3 * icon, 300 - 3 * icon / 2)) > 50)
        assertTrue(Color.blue(image.getPixel(200, 150)) < 30)
        assertNotNull(editor.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().singleOrNull())
    }

    /** What the app writes into the next gallery row (id 1). */}
