/*
 * Checks the sky-replacement screen against the sky mask from BackendStandIn. skyChosen builds a
 * 64×48 photo with a blue top half and a brown bottom half, picks it for sky_wizard, waits until
 * the view model state holds a mask, and taps the first sky. preview draws the editor view at
 * 256×192, the photo's 4:3 shape. assertSkyOverGround compares points at one eighth and seven
 * eighths of the height with the centre of the chosen sky resource. The tests check the mask, a
 * subscriber's gallery save and popup, and the upgrade dialog at the daily limit.
 */
package ixvelio.app.remove.skywizard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import app.dialogs.SaveFinishDialog
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import purchase.UpgradeDialogFragment
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardTest {
    @After
    fun stop() = AppHost.stop()

    /** The backend's sky mask cuts the sky and keeps the ground, and a tapped sky shows where the photo's sky was. */
    @Test
    fun aPickedPhotoGetsTheChosenSkyWhereTheBackendFindsSky() {
        val sky = skyChosen()
        // The mask is transparent (alpha 0) where sky is cut out, sampled at one eighth of the
        // height, and opaque (alpha 255) on the ground, sampled at seven eighths.
        val mask = (sky.getViewModel().uiState13.value as SkyWizardUiModel).maskBitmap!!
        assertEquals(0, Color.alpha(mask.getPixel(mask.width / 2, mask.height / 8)))
        assertEquals(255, Color.alpha(mask.getPixel(mask.width / 2, mask.height * 7 / 8)))

        assertSkyOverGround(preview(sky))
    }

    /** The editor as the user sees it, at the photo's proportions. */
    private fun preview(sky: SkyWizardActivity): Bitmap {
        val editor = sky.binding.editorView
        // The view is measured and laid out by hand so it has a size outside a window; 256×192
        // keeps 64:48 = 4:3.
        editor.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(192, View.MeasureSpec.EXACTLY))
        editor.layout(0, 0, 256, 192)
        return Bitmap.createBitmap(256, 192, Bitmap.Config.ARGB_8888).also { editor.draw(Canvas(it)) }
    }

    /** A subscriber's save writes the chosen sky with the ground tinted as previewed, and shows the saved popup, whose Share opens the share sheet. */
    @Test
    fun aSubscribersSaveWritesTheNewSkyToTheGallery() {
        val sky = skyChosen()
        val preview = preview(sky)
        AppHost.subscribe(true)
        val resolver = shadowOf(sky.contentResolver)
        // saved collects the bytes the save writes for the gallery row.
        val saved = AppHost.galleryRow(resolver)

        sky.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(sky, 3)

        // single requires exactly one insert into the resolver; none or several fail the test.
        val row = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/" + sky.getString(R.string.app_name), row.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertSkyOverGround(picture)
        // (128, 168) is mid-width and 192 × 7 / 8 in the preview, the same relative spot as the
        // sample from the saved picture.
        val (shown, kept) = preview.getPixel(128, 168) to picture.getPixel(picture.width / 2, picture.height * 7 / 8)
        // Each channel may differ by at most 4, so the saved ground keeps the tint the preview
        // showed.
        assertTrue("the ground tinted as the preview showed ${hex(shown)}, saved ${hex(kept)}", near(shown, kept, 4))
        val popup = sky.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().single()
        assertFalse(sky.isFinishing)
        AppHost.touch(popup.requireView().findViewById(R.id.tvShare))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(sky).nextStartedActivity?.action)
        assertFalse(sky.isFinishing)
    }

    /** A free user who used up today's sky saves gets the upgrade dialog on save, and nothing is saved. */
    @Test
    fun atTheDailyLimitSaveShowsTheUpgradeDialogInstead() {
        // The counter is stamped with the current time, so today's counts apply and save shows the
        // reach_limit view instead of save_available.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 3, 0, 0, 0))
        val sky = skyChosen()

        sky.binding.saveButton.findViewById<View>(R.id.reach_limit).performClick()
        AppHost.follow(sky, 3)

        assertTrue(sky.supportFragmentManager.findFragmentByTag("upgrade_sky_wizard") is UpgradeDialogFragment)
        assertTrue(shadowOf(sky.contentResolver).insertStatements.isEmpty())
        assertNull(sky.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().singleOrNull())
    }

    /** The sky wizard opened from the picker on a photo with sky above ground, the first sky tapped. */
    private fun skyChosen(): SkyWizardActivity {
        BackendStandIn.start()
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        for (y in 0 until 48) for (x in 0 until 64) {
            bitmap.setPixel(x, y, if (y < 24) Color.rgb(120, 180, 240) else Color.rgb(90, 60, 30))
        }
        val picker = AppHost.pickPhoto("sky_wizard", bitmap)
        // Waits through picker and loading until the view model state carries a mask bitmap.
        val screen = AppHost.followUntil(picker) { ((it as? SkyWizardActivity)?.getViewModel()?.uiState13?.value as? SkyWizardUiModel)?.maskBitmap != null }

        assertTrue("$screen", screen is SkyWizardActivity)
        val sky = screen as SkyWizardActivity
        val state = sky.getViewModel().uiState13.value as SkyWizardUiModel
        assertFalse("hasError", state.hasError)
        assertNotNull("the sky mask", state.maskBitmap)

        // The first child of the background list is the sky later compared with sky_wizard_clear.
        sky.binding.backgroundList.getChildAt(0).performClick()
        AppHost.follow(sky, 3)
        return sky
    }

    /** The chosen sky in the top quarter of [picture], the ground in its bottom quarter. */
    private fun assertSkyOverGround(picture: Bitmap) {
        val app = RuntimeEnvironment.getApplication()
        // The reference colour is the centre pixel of the sky_wizard_clear resource.
        val chosen = BitmapFactory.decodeResource(app.resources, R.raw.sky_wizard_clear).let { it.getPixel(it.width / 2, it.height / 2) }
        val top = picture.getPixel(picture.width / 2, picture.height / 8)
        val bottom = picture.getPixel(picture.width / 2, picture.height * 7 / 8)
        assertTrue("the chosen sky ${hex(chosen)} at the top, got ${hex(top)}", near(top, chosen))
        // The ground must be neither close to the chosen sky nor strongly blue, since the photo's
        // own sky, blue 240, would pass the over-200 test.
        assertFalse("the ground at the bottom, got ${hex(bottom)}", near(bottom, chosen) || Color.blue(bottom) > 200)
    }

    private fun hex(color: Int) = Integer.toHexString(color)

    /**
     * near compares red, green and blue only, ignoring alpha, with a default tolerance of 10 per
     * channel.
     */
    private fun near(a: Int, b: Int, within: Int = 10) = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(a) - it(b)) <= within }
}

