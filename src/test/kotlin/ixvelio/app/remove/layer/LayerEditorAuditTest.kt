/*
 * Robolectric tests that drive the layer editor, opened by LayerEditorTest.openTemplate, with
 * hand-built touch events. They cover three gestures: a two-finger spread on the canvas's touch
 * view, a tap that opens the image menu and then uses its duplicate and delete options, and a
 * long-press drag in the layer list. Each action is followed by AppHost.follow on the editor
 * before any state is read. The tests then check layer transforms, layer items, the canvas's child
 * views and the size of the undo stack. AppHost.stop runs after each test.
 */
package ixvelio.app.remove.layer

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import layer2.ImageItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LayerEditorAuditTest {
    @After
    fun stop() = AppHost.stop()

    /** Undo on a fresh template changes nothing; a two-finger spread scales the layer as one undo step, and undo restores it. */
    @Test
    fun aPinchOnALayerResizesItAndUndoGivesItsSizeBack() {
        val editor = LayerEditorTest().openTemplate().first
        val canvas = editor.getPreview().layerContainerView
        val image = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single()
        // The transform's centerX and centerY are fractions of the canvas, so the code below
        // multiplies them by the canvas width and height to get the layer's centre in pixels.
        val before = editor.getLayerTransform(image.layerId)!!
        // An undo before any edit must leave the undo stack empty and the scale unchanged.
        editor.binding.undo.performClick()
        AppHost.follow(editor, 1)
        assertTrue(editor.viewModel.undoRedo.undoStates.isEmpty())
        assertEquals(before.scaleX, editor.getLayerTransform(image.layerId)!!.scaleX, 0.0001f)

        val x = before.centerX * canvas.width
        val y = before.centerY * canvas.height
        // The fingers start d apart and end 2d apart, so the span doubles and the scale is
        // expected to double. For example, a 1000 px canvas gives d = 100, and the second finger
        // moves from x + 100 to x + 200.
        val d = canvas.width / 10f
        pinch(editor.getPreview().findViewById(R.id.touch_view), x, y, x + d, x + 2 * d)
        AppHost.follow(editor, 1)

        val scaled = editor.getLayerTransform(image.layerId)!!
        // The tolerance is 5% of the original scale, for both axes.
        assertEquals(before.scaleX * 2, scaled.scaleX, before.scaleX * 0.05f)
        assertEquals(before.scaleY * 2, scaled.scaleY, before.scaleY * 0.05f)
        // The whole gesture is one undo entry, not one entry per move event.
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        // Undo must restore the scale within 1%, tighter than the check after the pinch.
        assertEquals(before.scaleX, editor.getLayerTransform(image.layerId)!!.scaleX, before.scaleX * 0.01f)
    }

    /** The image menu's duplicate and delete are one undo step each, and undo brings the deleted layer back. */
    @Test
    fun theImageMenuDuplicatesAndDeletesALayerAndUndoBringsItBack() {
        val editor = LayerEditorTest().openTemplate().first
        val canvas = editor.getPreview().layerContainerView
        fun images() = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>()
        val image = images().single()
        val at = editor.getLayerTransform(image.layerId)!!
        val touch = editor.getPreview().findViewById<View>(R.id.touch_view)
        val down = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the layer's centre make a tap, which selects the image
        // layer and should bring up the image menu.
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.centerX * canvas.width, at.centerY * canvas.height, 0))
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, at.centerX * canvas.width, at.centerY * canvas.height, 0))
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuImage.visibility)

        assertTrue(editor.binding.menuImage.binding.optionDuplicate.performClick())
        AppHost.follow(editor, 1)
        // Duplicate must add both a layer item and a second ImageItemView on the canvas.
        assertEquals(2, images().size)
        assertEquals(2, AppHost.views(canvas, ImageItemView::class.java).size)
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.menuImage.binding.optionDelete.performClick())
        AppHost.follow(editor, 1)
        assertEquals(1, images().size)
        assertEquals(1, AppHost.views(canvas, ImageItemView::class.java).size)
        // Each option adds its own entry, so the stack holds two after duplicate and delete.
        assertEquals(2, editor.viewModel.undoRedo.undoStates.size)

        // Only the delete is undone, so both images are back and the duplicate stays.
        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(2, images().size)
        assertEquals(2, AppHost.views(canvas, ImageItemView::class.java).size)
    }

    /** The top layer row dragged below the next moves its layer under that one in the list and on the canvas. */
    @Test
    fun aLayerRowDraggedDownTheLayerListMovesItsLayerUnderTheNext() {
        val editor = LayerEditorTest().openTemplate().first
        val canvas = editor.getPreview().layerContainerView
        assertTrue(AppHost.tap(editor.binding.menuMain.findViewById(R.id.btn_layer)))
        AppHost.follow(editor, 1)
        val (top, next) = editor.getLayerItems().map { (it as EditorMenuItem).layerId }
        // A higher child index means the view is drawn later, on top, so the first item in the
        // layer list is the topmost layer.
        assertTrue(canvas.indexOfChild(canvas.findViewById(top)) > canvas.indexOfChild(canvas.findViewById(next)))

        val list = editor.binding.menuLayer.findViewById<RecyclerView>(R.id.rcv_layer)
        // The first child row of the list is the top layer's row.
        val row = list.getChildAt(0)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Held until the list's long press starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // Ten moves, 20 ms apart, carry the finger down 1.5 row heights in total, past the middle
        // of the next row. With 80 px rows, each step moves 12 px.
        for (step in 1..10) {
            val now = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, y + row.height * 1.5f * step / 10, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + row.height * 1.5f, 0))
        // After the lift, the main looper idles for a full second so that work delayed by the drop
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppHost.follow(editor, 1)

        // After the drop, the two ids swap places in the list and their child order on the canvas
        // flips.
        assertEquals(listOf(next, top), editor.getLayerItems().take(2).map { (it as EditorMenuItem).layerId })
        assertTrue(canvas.indexOfChild(canvas.findViewById(top)) < canvas.indexOfChild(canvas.findViewById(next)))
    }

    /** One finger down at (x, y), a second at (x2, y), moved out to (x3, y), then both lifted. */
    private fun pinch(view: View, x: Float, y: Float, x2: Float, x3: Float) {
        // All events share one down time and one y, and pointer ids 0 and 1 follow the array
        // index.
        val down = SystemClock.uptimeMillis()
        fun event(time: Long, action: Int, vararg xs: Float): MotionEvent {
            val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { this.x = xs[it]; this.y = y; pressure = 1f; size = 1f } }
            // This pointer-array overload of MotionEvent.obtain builds a multi-touch event with
            // one pointer per entry in xs.
            return MotionEvent.obtain(down, time, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, x))
        // POINTER_DOWN with index 1 placed in the action's pointer-index bits says the second
        // pointer went down; the event carries both pointers.
        view.dispatchTouchEvent(event(down + 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, x2))
        // Five moves, 20 ms apart, place the second finger at evenly spaced points from x2 to x3;
        // step 5 lands exactly on x3.
        for (step in 1..5) view.dispatchTouchEvent(event(down + 10 + step * 20L, MotionEvent.ACTION_MOVE, x, x2 + (x3 - x2) * step / 5f))
        // The second finger lifts first; then ACTION_UP, carrying one pointer, ends the gesture.
        view.dispatchTouchEvent(event(down + 150, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, x3))
        view.dispatchTouchEvent(event(down + 170, MotionEvent.ACTION_UP, x))
    }
}
