package ixvelio.app.remove.removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.AddPhotoItemLargeView
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundItem
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CropTest {
    @After
    fun stop() = AppHost.stop()

    /** A 1:1 crop of the cut-out to a 40 px square brings back exactly that square. */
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

    /** A photo uploaded on the background editor's second tab goes behind the cut-out in the saved file. */
    @Test
    fun anUploadedPhotoBackgroundIsDrawnIntoTheSavedFile() {
        AppHost.subscribe(true)
        val screen = AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
        val editor = AppHost.editBackground(screen)
        fun state() = editor.viewModel.state.value as EditBackgroundState
        AppHost.awaitThat { state().editBitmap != null && (editor.binding!!.tabLayout as TabLayout).tabCount == 2 }
        (editor.binding!!.tabLayout as TabLayout).getTabAt(1)!!.select()
        AppHost.awaitThat { AppHost.views(editor.requireView(), AddPhotoItemLargeView::class.java).isNotEmpty() }

        // The upload item opens the picker for a result; it hands back a blue photo.
        AppHost.tap(AppHost.views(editor.requireView(), AddPhotoItemLargeView::class.java).first())
        val picker = shadowOf(screen).nextStartedActivityForResult
        val blue = File(screen.cacheDir, "blue.png")
        blue.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(blue)))
        AppHost.awaitThat { state().selectedItemId?.first is EditBackgroundItem }

        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        editor.requireView().findViewById<View>(R.id.save_available).performClick()
        AppHost.awaitThat { gallery.size() > 0 && state().saveImageResult != null }
        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        assertEquals(64, saved.width)
        // Blue where the cut-out is transparent, the subject's red over it.
        val corner = saved.getPixel(3, 3)
        assertTrue("%08x".format(corner), Color.blue(corner) > 200 && Color.red(corner) < 60)
        assertTrue(Color.red(saved.getPixel(32, 24)) > 200 && Color.blue(saved.getPixel(32, 24)) < 60)
    }

    /** The subject dragged right and scaled to half by its resize handle is saved where the screen shows it. */
    @Test
    fun aMovedAndScaledSubjectIsSavedWhereItIsShown() {
        AppHost.subscribe(true)
        val screen = AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
        val editor = AppHost.editBackground(screen)
        val root = editor.requireView()
        fun state() = editor.viewModel.state.value as EditBackgroundState
        val image = root.findViewById<View>(R.id.image)
        // Laid out once the image view has the picture's 4:3 shape: the clock runs until it is (a busy machine takes longer).
        fun settled() = state().editBitmap != null && image.width > 0 && Math.abs(image.width * 3 - image.height * 4) < 8 && AppHost.views(root, ColorItemView::class.java).isNotEmpty()
        AppHost.followUntil(screen) { settled() }
        assertTrue(settled())
        AppHost.views(root, ColorItemView::class.java).first().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        fun touch(view: View, action: Int, x: Float, y: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One finger drags the layer right; its resize handle then scales it by the finger's distance from the centre: 100 px, then 50.
        val boundary = root.findViewById<View>(R.id.boundaryContainer)
        touch(boundary, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(boundary, MotionEvent.ACTION_MOVE, 10f + image.width / 8, 10f)
        touch(boundary, MotionEvent.ACTION_UP, 10f + image.width / 8, 10f)
        val at = IntArray(2).also { (boundary.parent as View).getLocationOnScreen(it) }
        val x = at[0] + boundary.left + boundary.pivotX + boundary.translationX
        val y = at[1] + boundary.top + boundary.pivotY + boundary.translationY
        val resize = root.findViewById<View>(R.id.ic_resize)
        touch(resize, MotionEvent.ACTION_DOWN, x + 100, y)
        touch(resize, MotionEvent.ACTION_MOVE, x + 50, y)
        touch(resize, MotionEvent.ACTION_UP, x + 50, y)
        assertEquals(0.5f, image.scaleX, 0.01f)
        assertTrue(image.translationX > 0)

        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        root.findViewById<View>(R.id.save_available).performClick()
        AppHost.awaitThat { gallery.size() > 0 && state().saveImageResult != null }
        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The 24 px square, now 12 px, centred where the screen shows it in the picture's pixels: the move the save
        // holds, against the width it was measured on (not the view's now, which may have been laid out again).
        val moved = state().objectInfo!!
        val centre = (32 + moved.translationX * 64 / moved.referenceWidth).toInt()
        fun red(x: Int, y: Int) = saved.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) < 60 }
        assertTrue(red(centre, 24) && red(centre - 3, 21) && red(centre + 3, 27))
        assertTrue(!red(centre - 8, 24) && !red(centre, 14) && !red(32, 24))
    }
}
