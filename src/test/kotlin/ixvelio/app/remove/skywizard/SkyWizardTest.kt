package ixvelio.app.remove.skywizard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * A photo picked for the sky replacement opens the sky wizard, whose sky mask comes from the
     * backend stand-in (the sky at the top is cut, the ground below is kept); a tapped sky then
     * shows where the photo's sky was, and the ground stays.
     */
    @Test
    fun aPickedPhotoGetsTheChosenSkyWhereTheBackendFindsSky() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        val photo = File(app.cacheDir, "landscape.png")
        photo.outputStream().use {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            for (y in 0 until 48) for (x in 0 until 64) {
                bitmap.setPixel(x, y, if (y < 24) Color.rgb(120, 180, 240) else Color.rgb(90, 60, 30))
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val picker = AppHost.start(
            Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "sky_wizard")
        ) as ImagePickerActivity

        picker.onImageSelected(Uri.fromFile(photo), false)
        val screen = AppHost.follow(picker, 10)

        assertTrue("$screen", screen is SkyWizardActivity)
        val sky = screen as SkyWizardActivity
        val state = sky.getViewModel().uiState13.value as SkyWizardUiModel
        assertFalse("hasError", state.hasError)
        val mask = state.maskBitmap
        assertNotNull("the sky mask", mask)
        assertEquals(0, Color.alpha(mask!!.getPixel(mask.width / 2, mask.height / 8)))
        assertEquals(255, Color.alpha(mask.getPixel(mask.width / 2, mask.height * 7 / 8)))

        // The first sky of the first tab.
        sky.binding.backgroundList.getChildAt(0).performClick()
        AppHost.follow(sky, 3)

        // The editor as the user sees it, at the photo's proportions.
        val editor = sky.binding.editorView
        editor.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(192, View.MeasureSpec.EXACTLY))
        editor.layout(0, 0, 256, 192)
        val picture = Bitmap.createBitmap(256, 192, Bitmap.Config.ARGB_8888)
        editor.draw(Canvas(picture))
        val chosen = BitmapFactory.decodeResource(app.resources, R.raw.sky_wizard_clear).let { it.getPixel(it.width / 2, it.height / 2) }
        val top = picture.getPixel(128, 24)
        val bottom = picture.getPixel(128, 168)
        assertTrue("the chosen sky ${hex(chosen)} at the top, got ${hex(top)}", near(top, chosen))
        assertFalse("the ground at the bottom, got ${hex(bottom)}", near(bottom, chosen) || Color.blue(bottom) > 200)
    }

    private fun hex(color: Int) = Integer.toHexString(color)

    private fun near(a: Int, b: Int) = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(a) - it(b)) <= 10 }
}

