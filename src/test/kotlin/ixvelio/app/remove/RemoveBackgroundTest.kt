package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoveBackgroundTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * A photo picked for the remove-background tool opens its screen, which sends it through the
     * detect screen to the backend stand-in; the cut-out it returns is shown: the subject stays
     * opaque, the plain background around it turns transparent.
     */
    @Test
    fun aPickedPhotoComesBackAsTheCutOutOnScreen() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        val photo = File(app.cacheDir, "subject.png")
        photo.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.WHITE)
                for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
            }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val picker = AppHost.start(
            Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "remove_background")
        ) as ImagePickerActivity

        picker.onImageSelected(Uri.fromFile(photo), false)
        val started = mutableListOf<Activity>(picker)
        repeat(100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { started += AppHost.start(it) }
        }
        val screen = started.filterIsInstance<RemoveBackgroundActivity>().single()
        val detect = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single()
        assertTrue(detect.isFinishing)
        val detectShadow = shadowOf(detect)
        shadowOf(screen).receiveResult(
            Intent(screen, DetectAndRemoveBackgroundActivity::class.java).setData(Uri.fromFile(photo)),
            detectShadow.resultCode, detectShadow.resultIntent
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("object", screen.removedImageData!!.label)
        val shown = (screen.binding.resultImage.drawable as BitmapDrawable).bitmap
        assertEquals(64.0 / 48, shown.width.toDouble() / shown.height, 0.05)
        val centre = shown.getPixel(shown.width / 2, shown.height / 2)
        assertEquals(255, Color.alpha(centre))
        assertTrue("centre %08x".format(centre), Color.red(centre) > 200 && Color.green(centre) < 60)
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)))
        assertEquals(0, Color.alpha(shown.getPixel(shown.width - 3, shown.height - 3)))
    }
}
