package ixvelio.app.remove.removebg

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SubjectGestureTest {
    @After
    fun stop() = AppHost.stop()

    /** On the background editor, fingers put on the subject move it by their distance and pinch it by their spread; the next gesture goes on from there. */
    @Test
    fun theSubjectFollowsTheFingers() {
        val screen = AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
        val editor = AppHost.editBackground(screen)
        fun state() = editor.viewModel.state.value as EditBackgroundState
        val image = editor.requireView().findViewById<View>(R.id.image)
        AppHost.awaitThat { state().editBitmap != null && image.width > 100 && Math.abs(image.width * 3 - image.height * 4) < 8 }
        // Touches go to the window, which hands them to the view under the fingers, as on a phone.
        val window = editor.requireActivity().window.decorView
        var time = 0L
        var x = 0f
        var y = 0f
        // A gesture's fingers are placed from the subject's centre in the window when the gesture starts.
        fun start() {
            val at = IntArray(2).also { (image.parent as View).getLocationInWindow(it) }
            x = at[0] + image.left + image.pivotX + image.translationX
            y = at[1] + image.top + image.pivotY + image.translationY
        }
        fun touch(action: Int, dy: Float, vararg dx: Float) {
            val ids = Array(dx.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val points = Array(dx.size) { MotionEvent.PointerCoords().apply { this.x = x + dx[it]; this.y = y + dy } }
            time += 20
            window.dispatchTouchEvent(MotionEvent.obtain(0, time, action, dx.size, ids, points, 0, 0, 1f, 1f, 0, 0, 0, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One finger on the subject, 10 px right at a time to 40.
        start()
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        for (dx in listOf(10f, 20f, 30f, 40f)) touch(MotionEvent.ACTION_MOVE, 0f, dx)
        touch(MotionEvent.ACTION_UP, 0f, 40f)
        assertEquals(40f, image.translationX, 0.5f)
        assertEquals(0f, image.translationY, 0.5f)

        // Two fingers 100 px apart spread to 140 in four steps: 1.4 times, and no jump sideways.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        start()
        touch(MotionEvent.ACTION_DOWN, 0f, -50f)
        touch(MotionEvent.ACTION_POINTER_DOWN or second, 0f, -50f, 50f)
        for (spread in listOf(55f, 60f, 65f, 70f)) touch(MotionEvent.ACTION_MOVE, 0f, -spread, spread)
        touch(MotionEvent.ACTION_POINTER_UP or second, 0f, -70f, 70f)
        touch(MotionEvent.ACTION_UP, 0f, -70f)
        assertEquals(1.4f, image.scaleX, 0.01f)
        assertEquals(40f, image.translationX, 0.5f)

        // The next drag, 10 px down, goes on from where the subject is shown.
        start()
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(MotionEvent.ACTION_MOVE, 10f, 0f)
        touch(MotionEvent.ACTION_UP, 10f, 0f)
        assertEquals(40f, image.translationX, 0.5f)
        assertEquals(10f, image.translationY, 0.5f)
        assertEquals(1.4f, image.scaleX, 0.01f)
    }
}
