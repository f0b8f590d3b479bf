/*
 * Builds a 96x64 blue photo with two skin-toned ovals and enhances it through the picker. It then
 * checks the faces that faceController lists against the rows of facesList. For a free user only
 * face 0 is selectable, and tapping the locked row shows the unlock panel. For a subscriber both
 * faces are selectable. Sizes come from decoding the file at faceImagePath and are compared with
 * the view model's face boxes.
 */
package ixvelio.app.remove.enhance

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceFacesTest {
    @After
    fun stop() = AppHost.stop()

    /** A free user's two faces are listed; the larger is enhanced and shown at twice its box after 2x, the other locked behind pro. */
    @Test
    fun aFreeUsersFacesAreListedTheLargerEnhancedTheOtherLocked() {
        val screen = enhanced(subscriber = false)
        val faces = screen.faceController.additionalFaces
        // The faces pair their ids with selectable, in order: a free user gets only face 0.
        assertEquals(listOf(0 to true, 1 to false), faces.map { it.id to it.selectable })
        // Each crop must be within 2 px of its oval, 24x32 and 16x20. The message prints the first
        // crop's size.
        assertTrue("${faces[0].bitmap.width}x${faces[0].bitmap.height}", near(faces[0].bitmap, 24, 32) && near(faces[1].bitmap, 16, 20))
        assertEquals(View.GONE, row(screen, "Face 1").findViewById<View>(R.id.face_lock).visibility)
        assertEquals(View.VISIBLE, row(screen, "Face 2").findViewById<View>(R.id.face_lock).visibility)

        row(screen, "Face 2").performClick()
        // Tapping the locked face shows the unlock panel.
        assertEquals(View.VISIBLE, screen.binding.vUnlockPro.visibility)

        val viewModel = screen.getViewModel()
        screen.binding.btnZoom2x.performClick()
        // 2x of 96x64 is 192x128. The wait also requires loading to have ended before a face is
        // tapped.
        AppHost.followUntil(screen) { size(viewModel.faceImagePath.value) == 192 to 128 && viewModel.loadingFlow.value == false }
        // Entries 2 and 3 of the box are the values compared with the decoded width and height.
        val box = viewModel.faces.first { it.faceId == 0 }.box!!
        row(screen, "Face 1").performClick()
        // After 2x, face 0's image must be twice its box. The subscriber test below, without a
        // zoom, expects the box size itself.
        AppHost.followUntil(screen) { size(viewModel.faceImagePath.value) == box[2] * 2 to box[3] * 2 }
        assertEquals(box[2] * 2 to box[3] * 2, size(viewModel.faceImagePath.value))
    }

    /** A subscriber's faces all come back enhanced: none is locked, and a picked one shows enhanced. */
    @Test
    fun aSubscribersFacesAreAllEnhanced() {
        val screen = enhanced(subscriber = true)
        assertEquals(listOf(true, true), screen.faceController.additionalFaces.map { it.selectable })
        val box = screen.getViewModel().faces.first { it.faceId == 1 }.box!!
        row(screen, "Face 2").performClick()
        AppHost.followUntil(screen) { size(screen.getViewModel().faceImagePath.value) == box[2] to box[3] }
        assertEquals(box[2] to box[3], size(screen.getViewModel().faceImagePath.value))
    }

    /** A 96x64 photo with two skin-toned ovals (24x32 and 16x20) on blue, enhanced. */
    private fun enhanced(subscriber: Boolean): EnhanceImageActivity {
        BackendStandIn.start()
        AppHost.subscribe(subscriber)
        val photo = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 140, 200)) }
        val skin = Paint().apply { color = Color.rgb(224, 172, 140) }
        // drawOval takes left, top, right, bottom. That gives 34−10 by 42−10 = 24x32 and 76−60 by
        // 40−20 = 16x20.
        Canvas(photo).apply { drawOval(10f, 10f, 34f, 42f, skin); drawOval(60f, 20f, 76f, 40f, skin) }
        val picker = AppHost.pickPhoto("enhance_image", photo)
        // Only the free path has a mode-select dialog to confirm. The 500 ms idle lets it appear
        // before it is looked up.
        if (!subscriber) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            picker.supportFragmentManager.findFragmentByTag("ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")!!
                .requireView().findViewById<View>(R.id.btn_use_image).performClick()
        }
        // The wait ends once at least one additional face is listed, and one more follow step
        // comes after it.
        val screen = AppHost.followUntil(picker) {
            (it as? EnhanceImageActivity)?.faceController?.additionalFaces?.isNotEmpty() == true
        } as EnhanceImageActivity
        AppHost.follow(screen, 1)
        return screen
    }

    /**
     * This allows ±2 px per side, so for example 26x30 is near 24x32.
     */
    private fun near(bitmap: Bitmap, width: Int, height: Int) = abs(bitmap.width - width) <= 2 && abs(bitmap.height - height) <= 2

    /**
     * A null path or an undecodable file gives null, which never equals an expected pair, so the
     * waits keep checking.
     */
    private fun size(path: String?) = path?.let { BitmapFactory.decodeFile(it) }?.let { it.width to it.height }

    /**
     * Only currently attached rows are searched, and first throws if no row has that subtitle.
     */
    private fun row(screen: EnhanceImageActivity, subtitle: String): View {
        val list = screen.binding.facesList
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.face_subtitle).text == subtitle }
    }
}
