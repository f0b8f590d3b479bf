package ixvelio.app.remove.removeobject

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.editor.brushview.imgMainHighQuality
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RemoveObjectTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * A photo picked for object removal opens the remove-object screen; a brush stroke over the dark
     * mark fills the pad's mask, and remove sends it to the backend stand-in, which fills the masked
     * pixels from the grey around them: the pad then shows the photo without the mark and nothing
     * else changed. Undo in the top bar shows the picked photo again.
     */
    @Test
    fun aBrushStrokeOverAnObjectRemovesItAndUndoBringsItBack() {
        BackendStandIn.start()
        val grey = Color.rgb(200, 200, 200)
        val picked = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
            eraseColor(grey)
            for (x in 90 until 110) for (y in 70 until 80) setPixel(x, y, Color.BLACK)
        }
        val screen = AppHost.follow(AppHost.pickPhoto("remove_object", picked))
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
        // The pad paints its strokes into the mask when it is drawn; Robolectric's looper draws no
        // frames, so the window is drawn once as the display would.
        AppHost.screenshot(screen, File("target/screenshots/remove-object-marked.png"))
        assertEquals(1, pad.getBrushPaths().size)

        screen.findViewById<View>(R.id.vRemove).performClick()
        fun shown() = (pad.binding.imgMainHighQuality.drawable as BitmapDrawable).bitmap
        AppHost.followUntil(screen) { shown().getPixel(100, 75) == grey }
        AppHost.screenshot(screen, File("target/screenshots/remove-object-erased.png"))
        val erased = shown()
        assertEquals(200 to 150, erased.width to erased.height)
        val left = (0 until 200).flatMap { x -> (0 until 150).map { y -> x to y } }.filter { (x, y) -> erased.getPixel(x, y) != grey }
        assertEquals("pixels that are not the background after the erase", emptyList<Pair<Int, Int>>(), left)

        screen.findViewById<View>(R.id.btnUndo).performClick()
        AppHost.follow(screen, 1)
        assertTrue("undo shows the picked photo again", shown().sameAs(picked))
    }
}
