/*
 * Enhances a 64x48 photo and taps 4x. A free user is sent to the premium plans with source
 * "select_enhance_quality", and the photo and button stay as they were. A subscriber gets a
 * 256x192 result, with 4x disabled and 2x enabled afterwards. The enhanced helper confirms the
 * picker's mode dialog only for free users.
 */
package ixvelio.app.remove.enhance

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceZoomTest {
    @After
    fun stop() = AppHost.stop()

    /** A free user's 4x opens the premium plans; the enhanced photo stays as it was. */
    @Test
    fun aFreeUsersFourTimesZoomOpensThePlans() {
        val screen = enhanced(subscriber = false)
        // The path before the tap is kept so the test can prove the tap did not replace it.
        val before = screen.getViewModel().faceImagePath.value
        screen.binding.btnZoom4x.performClick()
        // Two follow steps reach the plans activity, and the assertion message names whatever
        // activity was reached instead.
        val next = AppHost.follow(screen, 2)

        assertTrue("$next", next is PremiumPlanActivity)
        assertEquals("select_enhance_quality", next.intent.getStringExtra("source"))
        assertEquals(before, screen.getViewModel().faceImagePath.value)
        // 4x stays enabled because no enhance was made.
        assertTrue(screen.binding.btnZoom4x.isEnabled)
    }

    /** A subscriber's 4x has the stand-in enhance the photo again, four times its size. */
    @Test
    fun aSubscribersFourTimesZoomComesBackFourTimesTheSize() {
        val screen = enhanced(subscriber = true)
        screen.binding.btnZoom4x.performClick()
        // The file must exist at the path and decode to a width of 256 (64 × 4). A path whose file
        // is missing or still unreadable keeps the wait going.
        AppHost.followUntil(screen) { screen.getViewModel().faceImagePath.value?.let { File(it).exists() && BitmapFactory.decodeFile(it)?.width == 256 } == true }

        val result = BitmapFactory.decodeFile(screen.getViewModel().faceImagePath.value)
        assertEquals(256 to 192, result.width to result.height)
        // After a 4x enhance, only 2x remains selectable.
        assertTrue(!screen.binding.btnZoom4x.isEnabled && screen.binding.btnZoom2x.isEnabled)
    }

    /** A 64x48 photo picked for the enhance (a free user confirms it in the picker's preview), enhanced. */
    private fun enhanced(subscriber: Boolean): EnhanceImageActivity {
        BackendStandIn.start()
        AppHost.subscribe(subscriber)
        val picker = AppHost.pickPhoto("enhance_image", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) })
        // Subscribers skip the mode-select dialog, so only free users confirm the image there.
        if (!subscriber) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            picker.supportFragmentManager.findFragmentByTag("ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")!!
                .requireView().findViewById<View>(R.id.btn_use_image).performClick()
        }
        val screen = AppHost.followUntil(picker) { (it as? EnhanceImageActivity)?.getViewModel()?.faceImagePath?.value != null }
        AppHost.follow(screen, 1)
        // The message names the reached activity when it is not the enhance screen.
        assertTrue("$screen", screen is EnhanceImageActivity)
        return screen as EnhanceImageActivity
    }
}
