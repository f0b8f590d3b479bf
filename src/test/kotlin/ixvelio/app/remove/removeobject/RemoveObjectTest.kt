package ixvelio.app.remove.removeobject

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RemoveObjectTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * A photo picked for object removal opens the remove-object screen; a brush stroke over the dark
     * square marks the mask that the remove button sends. (The erase round trip is not asserted yet.)
     */
    @Test
    fun aPickedPhotoOpensThePadAndABrushStrokeMarksTheMask() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        val photo = File(app.cacheDir, "street.png")
        val picked = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(200, 200, 200))
            for (x in 80 until 120) for (y in 55 until 95) setPixel(x, y, Color.BLACK)
        }
        photo.outputStream().use { picked.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picker = AppHost.start(
            Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "remove_object")
        ) as ImagePickerActivity
        picker.onImageSelected(Uri.fromFile(photo), false)
        val screen = AppHost.follow(picker)
        assertTrue("$screen", screen is RemoveObjectActivity)
        screen as RemoveObjectActivity

        val pad = screen.binding().vSnapPad
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) =
            pad.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
        val (cx, cy) = pad.width / 2f to pad.height / 2f
        touch(MotionEvent.ACTION_DOWN, cx - 30, cy)
        for (step in -29..30) touch(MotionEvent.ACTION_MOVE, cx + step, cy)
        touch(MotionEvent.ACTION_UP, cx + 30, cy)
        AppHost.follow(screen, 1)

        val mask = pad.getBrushBitmap()
        assertTrue("the stroke marks the pad's brush mask", mask != null)
        assertEquals(1, pad.getBrushPaths().size)
    }
}
