/*
 * Drives the remove-object editor's automatic mode with a 200×150 grey photo holding a black and a
 * blue square. The first test scans the photo, taps the black square's box on the pad and removes
 * it through the backend. It then checks pixel by pixel that only that square changed, and saves
 * to a shadowed gallery as a subscriber. The second test checks that a plain photo ends the scan
 * in the no-objects view. Both tests start BackendStandIn before picking and wait on
 * AppHost.followUntil for the asynchronous scan, removal and save.
 */
package ixvelio.app.remove.removeobject

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import app.remove.listeners.AutoAiMode
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.AppHost.near
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.editor.brushview.imgMainHighQuality
import ixvelio.app.remove.screen.editor.brushview.vIxveLio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RemoveObjectAutoTest {
    @After
    fun stop() = AppHost.stop()

    /** The auto scan boxes both objects; the tapped black one is removed by the backend, the other untouched, and saved. */
    @Test
    fun aTappedDetectedObjectIsRemovedTheOtherStaysAndTheResultIsSaved() {
        BackendStandIn.start()
        val grey = Color.rgb(200, 200, 200)
        val blue = Color.rgb(20, 40, 220)
        // Ranges are half-open, so the black square covers x and y 30–49 and the blue block covers
        // x 130–159, y 90–109.
        val picked = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
            eraseColor(grey)
            for (x in 30 until 50) for (y in 30 until 50) setPixel(x, y, Color.BLACK)
            for (x in 130 until 160) for (y in 90 until 110) setPixel(x, y, blue)
        }
        val screen = AppHost.follow(AppHost.pickPhoto("remove_object", picked))
        assertTrue("$screen", screen is RemoveObjectActivity)
        screen as RemoveObjectActivity
        val pad = screen.binding().vSnapPad
        val list = screen.binding().autoAiTool

        // The tab index is AutoAiMode.AUTO's ordinal, so the tab order must match the enum's
        // order.
        screen.binding().modeHolder.getTabAt(AutoAiMode.AUTO.ordinal)!!.view.performClick()
        // Waits for the scan's list to hold two entries before it checks the names, the pad's
        // boxes and the select-all label.
        AppHost.followUntil(screen) { list.adapter.getList().size == 2 }
        assertEquals(listOf("Object 1", "Object 2"), list.adapter.getList().map { it.objectName })
        assertEquals(2, pad.binding.vIxveLio.autoBoxRects.size)
        assertTrue(AppHost.texts(screen).toString(), "Select all (2)" in AppHost.texts(screen))

        // The black square's box, where the pad shows it.
        val (black, box) = pad.binding.vIxveLio.autoBoxRects.entries.single { it.key.box[0] < 100 }
        // Both events share one down time, so they form a single tap gesture at the centre of the
        // black box in pad coordinates.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int) =
            pad.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, box.centerX(), box.centerY(), 0))
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        AppHost.follow(screen, 1)
        // Only the black object's mask id is selected, and the list mirrors this with its first
        // entry selected and its second not.
        assertEquals(listOf(black.requiredMaskId), pad.getSelectedIds())
        assertEquals(listOf(true, false), list.adapter.getList().map { it.isSelected })
        AppHost.screenshot(screen, File("target/screenshots/remove-object-auto-selected.png"))

        screen.findViewById<View>(R.id.vRemove).performClick()
        fun shown() = (pad.binding.imgMainHighQuality.drawable as BitmapDrawable).bitmap
        // (40, 40) lies inside the black square, so turning grey shows that the backend's result
        // is displayed.
        AppHost.followUntil(screen) { shown().getPixel(40, 40) == grey }
        AppHost.screenshot(screen, File("target/screenshots/remove-object-auto-erased.png"))
        val erased = shown()
        // Builds the differing pixels x-major and then y, the same order as the square list below,
        // so assertEquals can compare the two lists directly.
        val changed = (0 until 200).flatMap { x -> (0 until 150).map { y -> x to y } }
            .filter { (x, y) -> erased.getPixel(x, y) != picked.getPixel(x, y) }
        val square = (30 until 50).flatMap { x -> (30 until 50).map { y -> x to y } }
        assertEquals("the pixels the erase changed", square, changed)

        // A subscriber's save puts the result in the gallery and shows the saved screen.
        AppHost.subscribe(true)
        // Registers a media provider and sends writes to EXTERNAL_CONTENT_URI/1 into a byte
        // buffer, so the saved image can be decoded afterwards.
        ShadowContentResolver.registerProviderInternal("media", null)
        val gallery = ByteArrayOutputStream()
        shadowOf(screen.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        screen.binding().topAppBar.findViewById<View>(R.id.save_available).performClick()
        AppHost.followUntil(screen, 10) { screen.saveResultDialog != null }
        val saved = gallery.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(200 to 150, saved.width to saved.height)
        // near compares with a tolerance rather than exactly: (40, 40) must now be grey and (145,
        // 100), inside the blue block, must still be blue.
        assertTrue("saved ${Integer.toHexString(saved.getPixel(40, 40))}", near(saved.getPixel(40, 40), grey))
        assertTrue("saved ${Integer.toHexString(saved.getPixel(145, 100))}", near(saved.getPixel(145, 100), blue))
        assertTrue(screen.saveResultDialog!!.dialog!!.isShowing)
    }

    /** On a photo with nothing on its background, the auto tab's scan ends with the "no objects" view. */
    @Test
    fun aPhotoWithoutObjectsShowsThatNoneWasFound() {
        BackendStandIn.start()
        val plain = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 200, 200)) }
        val screen = AppHost.follow(AppHost.pickPhoto("remove_object", plain)) as RemoveObjectActivity
        val list = screen.binding().autoAiTool
        val none = list.findViewById<View>(R.id.vNoObjects)
        val loading = list.findViewById<View>(R.id.loading)

        screen.binding().modeHolder.getTabAt(AutoAiMode.AUTO.ordinal)!!.view.performClick()
        // The loading view turning GONE marks the end of the scan; only then are the empty view,
        // the list and the pad's boxes checked.
        AppHost.followUntil(screen) { loading.visibility == View.GONE }
        assertEquals(View.VISIBLE, none.visibility)
        assertEquals(View.GONE, loading.visibility)
        assertTrue(list.adapter.getList().isEmpty())
        assertTrue(screen.binding().vSnapPad.binding.vIxveLio.autoBoxRects.isEmpty())
    }
}
