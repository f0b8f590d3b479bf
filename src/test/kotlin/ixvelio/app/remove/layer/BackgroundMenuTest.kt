/*
 * Checks that the background menu, opened by tapping a bare spot of a template's canvas, recolours
 * the canvas from its swatch row. The test reads the background layer's colour before and after,
 * along with the ColorDrawable drawn by the canvas's background view and the undo stack. It then
 * presses undo and checks that both return to where they began. openBackgroundMenu is internal,
 * and BackgroundReplaceTest reuses it to start each of its tests from the same menu.
 */
package ixvelio.app.remove.layer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorItemView
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundMenuTest {
    @After
    fun stop() = AppHost.stop()

    /** A swatch in the background menu of a tapped bare canvas recolours it as one undo step, and undo gives the colour back. */
    @Test
    fun theBackgroundMenuRecoloursTheCanvasAndUndoRestoresIt() {
        val editor = openBackgroundMenu()
        val canvas = editor.getPreview().layerContainerView
        val before = editor.getLayerController().backgroundItem
        assertEquals(View.GONE, editor.binding.menuMain.visibility)

        val teal = "#008080"
        // Teal must differ from the starting colour; if it didn't, the recolour and undo checks
        // could pass without anything changing.
        assertNotEquals(teal, before.color)
        assertEquals(before.layerId, editor.binding.menuBackground.getMenuItem().layerId)
        val row = editor.binding.menuBackground.findViewById<RecyclerView>(R.id.rv_color)
        // RecyclerView only creates views for positions near the visible range, so the row is
        // scrolled before its ColorItemView children are searched; single fails unless exactly one
        // laid-out swatch has the teal colour.
        row.scrollToPosition(15)
        AppHost.follow(editor, 1)
        assertTrue(AppHost.views(row, ColorItemView::class.java).single { it.color == teal }.performClick())
        AppHost.follow(editor, 1)
        // The cast means the background view must hold a ColorDrawable both after the recolour and
        // after undo.
        fun shown() = (canvas.backgroundView.background as ColorDrawable).color
        // A background without a colour shows none.
        val first = before.color?.let(Color::parseColor) ?: Color.TRANSPARENT
        assertEquals(teal, (editor.findLayerById(before.layerId) as EditorMenuBackgroundItem).color)
        assertEquals(Color.parseColor(teal), shown())
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(before.color, (editor.findLayerById(before.layerId) as EditorMenuBackgroundItem).color)
        assertEquals(first, shown())
    }

    /** Opens a template and taps its bare canvas, which opens the background menu. */
    internal fun openBackgroundMenu(tile: Int = 0): LayerEditorActivity {
        val editor = LayerEditorTest().openTemplate(tile).first
        // The down and up events share one downTime and the same point (4, 4) near the touch
        // view's corner, 50 ms apart, which makes a short tap rather than a drag.
        val down = SystemClock.uptimeMillis()
        val touch = editor.getPreview().findViewById<View>(R.id.touch_view)
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 4f, 4f, 0))
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, 4f, 4f, 0))
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuBackground.visibility)
        return editor
    }
}
