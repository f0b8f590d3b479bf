package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EnhanceImageTest {
    @After
    fun stop() = AppHost.stop()

    /** A photo confirmed for the enhance comes back from the backend enhanced in the before/after slider. */
    @Test
    fun aPickedPhotoIsEnhancedByTheBackendAndShown() {
        // Started before the pick so the enhance request has a backend to answer it.
        BackendStandIn.start()
        val picker = AppHost.pickPhoto(
            "enhance_image", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The preview only shows after the half-second idle above; the !! fails the test if it
        // never appeared.
        val preview = picker.supportFragmentManager.findFragmentByTag("ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")!!
        preview.requireView().findViewById<View>(R.id.btn_use_image).performClick()
        // The wait ends once the backend's image path is set; the returned activity is followed
        // further below.
        val answered = AppHost.followUntil(picker) { (it as? EnhanceImageActivity)?.getViewModel()?.faceImagePath?.value != null }
        val screen = AppHost.follow(answered, 2)

        assertTrue("$screen", screen is EnhanceImageActivity)
        val viewModel = (screen as EnhanceImageActivity).getViewModel()
        val enhanced = viewModel.faceImagePath.value
        assertNotNull("the enhanced image", enhanced)
        val result = BitmapFactory.decodeFile(enhanced)
        // The enhanced image must be the photo scaled by imageStyle: with a style of 2 that is 128
        // × 96.
        assertEquals(64 * viewModel.imageStyle, result.width)
        assertEquals(48 * viewModel.imageStyle, result.height)
        assertEquals(false, viewModel.loadingFlow.value)
        // The slider stands in the middle: the before image shows left of it, the enhanced one right.
        val slider = screen.binding.zoomView.binding
        assertEquals(View.VISIBLE, slider.countText.visibility)
        val middle = slider.bottomFrame.width / 2
        assertTrue("$middle", middle > 0)
        // The slider's middle must split both layers: a 400 px frame gives 200 as the left clip of
        // the bottom frame and the right clip of the title.
        assertEquals(middle, slider.bottomFrame.clipBounds?.left)
        assertEquals(middle, slider.titleText.clipBounds?.right)
    }

    /** On a phone's screen, 2× and Save, tapped where they show, enhance the photo twice over and save that to the gallery. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun twoTimesAndSaveTappedOnThePhonesScreenSaveTheTwiceEnhancedPhoto() {
        BackendStandIn.start()
        AppHost.subscribe(true)
        val picker = AppHost.pickPhoto("enhance_image", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) })
        val screen = AppHost.followUntil(picker) { (it as? EnhanceImageActivity)?.getViewModel()?.faceImagePath?.value != null } as EnhanceImageActivity
        AppHost.follow(screen, 1)
        val viewModel = screen.getViewModel()

        AppHost.touch(screen.binding.btnZoom2x)
        // Done only when the file decodes 128 px wide, which is 64 × 2, and loading has stopped.
        AppHost.followUntil(screen) { viewModel.faceImagePath.value?.let { BitmapFactory.decodeFile(it)?.width } == 128 && viewModel.loadingFlow.value == false }
        assertEquals(2, viewModel.imageStyle)
        // Drops any provider under the "media" authority before the gallery row is set up on the
        // shadow resolver.
        ShadowContentResolver.registerProviderInternal("media", null)
        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        AppHost.touch(screen.binding.saveButton)
        AppHost.followUntil(screen, 10) { gallery.size() > 0 }
        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The saved picture keeps the twice-enhanced size, 64 × 48 doubled.
        assertEquals(128 to 96, saved.width to saved.height)
    }
}
