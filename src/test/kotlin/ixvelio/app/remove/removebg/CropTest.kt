package ixvelio.app.remove.removebg

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.CustomRatio
import ixvelio.app.remove.screen.removebg.crop.RatioItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CropTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * Crop on the cut-out screen opens the crop on the cut-out; the 1:1 ratio fixes the cropper's
     * shape, and Done on a 40 px square brings back the cut-out of exactly that square.
     */
    @Test
    fun aSquareCropOfTheCutOutKeepsExactlyTheChosenRectangle() {
        val screen = AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
        val before = (screen.binding.resultImage.drawable as BitmapDrawable).bitmap
        // The host has no GPU to ask for its largest texture: the cropper gets its own default.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        screen.binding.cropButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val crop = screen.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.single() as CropImageFragment
        val cropper = crop.binding!!.cropImageView
        AppHost.awaitThat { cropper.wholeImageRect != null && AppHost.views(crop.requireView(), RatioItemView::class.java).size == 8 }
        assertEquals(Rect(0, 0, 64, 48), cropper.wholeImageRect)

        val square = AppHost.views(crop.requireView(), RatioItemView::class.java).single { it.ratio == CustomRatio(1, 1) }
        square.binding.container.performClick()
        assertTrue(cropper.isFixAspectRatio)
        assertEquals(android.util.Pair(1, 1), cropper.aspectRatio)
        val chosen = Rect(12, 4, 52, 44)
        cropper.cropRect = chosen
        assertEquals(chosen, cropper.cropRect)

        crop.binding!!.doneButton.performClick()
        AppHost.awaitThat { (screen.binding.resultImage.drawable as BitmapDrawable).bitmap !== before }
        val after = (screen.binding.resultImage.drawable as BitmapDrawable).bitmap
        assertEquals(40, after.width)
        assertEquals(40, after.height)
        for (y in 0 until 40) for (x in 0 until 40) {
            assertEquals("($x, $y)", before.getPixel(x + 12, y + 4), after.getPixel(x, y))
        }
        // The subject stays whole and opaque, the background around it transparent.
        assertEquals(255, Color.alpha(after.getPixel(20, 20)))
        assertTrue(Color.red(after.getPixel(20, 20)) > 200)
        assertEquals(0, Color.alpha(after.getPixel(2, 2)))
        // The photo under the cut-out is cut to the same rectangle.
        val photo = screen.contentResolver.openInputStream(screen.removedImageData!!.originUri)!!.use(android.graphics.BitmapFactory::decodeStream)
        assertEquals(40, photo.width)
        assertEquals(40, photo.height)
    }
}
