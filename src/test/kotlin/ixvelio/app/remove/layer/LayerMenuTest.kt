/*
 * Tests of the menus that appear when a layer on the canvas is tapped: the text menu's colour
 * swatches, the image menu's lock, and the canvas's edit, more, duplicate and delete buttons with
 * the popup's order options. Each test opens a template through LayerEditorTest.openTemplate. It
 * then taps a layer at the pixel centre taken from its transform, using the local tap helper, and
 * runs one option. Afterwards it checks the layer item found by id, the canvas view for that layer
 * and the size of the undo stack, undoing where stated.
 */
package ixvelio.app.remove.layer

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.customview.ColorItemView
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import layer2.TextItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment
import layer2.ImageItemView

@RunWith(RobolectricTestRunner::class)
class LayerMenuTest {
    @After
    fun stop() = AppHost.stop()

    /** A swatch in a tapped text layer's menu recolours it as one undo step, and undo gives the colour back. */
    @Test
    fun theTextMenuRecoloursATappedTextLayerAndUndoRestoresItsColour() {
        val editor = openTemplate()
        val canvas = editor.getPreview().layerContainerView
        val text = editor.getLayerItems().filterIsInstance<EditorMenuTextItem>().single()
        val at = editor.getLayerTransform(text.layerId)!!
        // The tap point is the transform's fractional centre times the canvas size.
        tap(editor.getPreview().findViewById(R.id.touch_view), at.centerX * canvas.width, at.centerY * canvas.height)
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuText.visibility)
        // The text menu takes the place of the main menu.
        assertEquals(View.GONE, editor.binding.menuMain.visibility)

        val red = Color.parseColor("#FA3232")
        // The layer must not already be red, so the swatch has something to change.
        assertNotEquals(red, text.textItem.textColor)
        val row = editor.binding.menuText.findViewById<RecyclerView>(R.id.rv_color)
        // The swatch is found by its colour string, the same hex that was parsed above.
        val swatch = AppHost.views(row, ColorItemView::class.java).single { it.color == "#FA3232" }
        assertTrue(swatch.performClick())
        AppHost.follow(editor, 1)
        // The canvas's text view renders the item it is bound to.
        fun shown() = ((canvas.findViewById<View>(text.layerId) as TextItemView).menuItem as EditorMenuTextItem).textItem.textColor
        assertEquals(red, (editor.findLayerById(text.layerId) as EditorMenuTextItem).textItem.textColor)
        assertEquals(red, shown())
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        // The item captured before the change supplies the expected colour, so the test relies on
        // the swatch not altering that captured object's colour.
        assertEquals(text.textItem.textColor, (editor.findLayerById(text.layerId) as EditorMenuTextItem).textItem.textColor)
        assertEquals(text.textItem.textColor, shown())
    }

    /** Lock in a tapped image layer's menu locks it as one undo step, and undo unlocks it. */
    @Test
    fun theImageMenuLocksATappedImageLayerAndUndoUnlocksIt() {
        val editor = openTemplate()
        val canvas = editor.getPreview().layerContainerView
        val image = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single()
        val at = editor.getLayerTransform(image.layerId)!!
        tap(editor.getPreview().findViewById(R.id.touch_view), at.centerX * canvas.width, at.centerY * canvas.height)
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuImage.visibility)
        // The image menu's title shows the layer item's title.
        assertEquals(image.title, editor.binding.menuImage.binding.title.text.toString())

        assertTrue(editor.binding.menuImage.binding.optionLock.performClick())
        AppHost.follow(editor, 1)
        assertTrue((editor.findLayerById(image.layerId) as EditorMenuImageItem).isLocked)
        // A locked layer's canvas view is disabled, and undo enables it again.
        assertFalse(canvas.findViewById<View>(image.layerId).isEnabled)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertFalse((editor.findLayerById(image.layerId) as EditorMenuImageItem).isLocked)
        assertTrue(canvas.findViewById<View>(image.layerId).isEnabled)
    }

    /** A tapped layer's edit, duplicate and delete buttons work on it, each duplicate or delete one undo step. */
    @Test
    fun theCanvasButtonsAndMorePopupActOnTheTappedLayer() {
        val editor = openTemplate()
        val canvas = editor.getPreview().layerContainerView
        val buttons = editor.getPreview().binding
        fun images() = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>()
        fun tapLayer(layerId: Int) {
            val at = editor.getLayerTransform(layerId)!!
            tap(editor.getPreview().findViewById(R.id.touch_view), at.centerX * canvas.width, at.centerY * canvas.height)
            AppHost.follow(editor, 1)
        }
        val text = editor.getLayerItems().filterIsInstance<EditorMenuTextItem>().single()
        tapLayer(text.layerId)
        // Tapping the text layer shows the edit button.
        assertEquals(View.VISIBLE, buttons.menuEdit.visibility)
        assertTrue(buttons.menuEdit.performClick())
        AppHost.follow(editor, 1)
        val textEditor = editor.supportFragmentManager.fragments.filterIsInstance<AddTextDialogFragment>().single()
        // Edit opens AddTextDialogFragment loaded with the layer's text; dismissNow removes the
        // dialog at once, before the next tap.
        assertEquals(text.textItem.text, textEditor.textItem?.text)
        textEditor.dismissNow()

        tapLayer(images().single().layerId)
        // For an image layer, menuContainer is shown.
        assertEquals(View.VISIBLE, buttons.menuContainer.visibility)

        assertTrue(buttons.menuMore.performClick())
        // latestPopupWindow is the last popup the app showed, read through Robolectric's shadow of
        // the application.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(popup.contentView.findViewById<View>(R.id.tv_duplicate).performClick())
        AppHost.follow(editor, 1)
        // The popup closes once duplicate has run.
        assertFalse(popup.isShowing)
        assertEquals(2, images().size)
        assertEquals(2, AppHost.views(canvas, ImageItemView::class.java).size)
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        // The copy is the layer selected now; delete takes it off the canvas.
        assertTrue(buttons.menuDelete.performClick())
        AppHost.follow(editor, 1)
        assertEquals(1, images().size)
        assertEquals(1, AppHost.views(canvas, ImageItemView::class.java).size)
        assertEquals(2, editor.viewModel.undoRedo.undoStates.size)
        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(2, images().size)

        // The popup's send to back and bring to front move the selected layer to the end and the start of the layer list.
        fun popup(id: Int) {
            // The text layer is selected again before each use of the popup, whatever the previous
            // step left selected.
            editor.selectLayer(text.layerId, false)
            AppHost.follow(editor, 1)
            assertTrue(buttons.menuMore.performClick())
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id).performClick())
            AppHost.follow(editor, 1)
        }
        popup(R.id.tv_bring_back)
        // The layer list shows the topmost layer first, so sending the layer to the back makes it
        // the last entry.
        assertEquals(text.layerId, (editor.getLayerItems().last() as EditorMenuItem).layerId)
        popup(R.id.tv_bring_front)
        assertEquals(text.layerId, (editor.getLayerItems().first() as EditorMenuItem).layerId)
    }

    private fun openTemplate(): LayerEditorActivity = LayerEditorTest().openTemplate().first

    /**
     * Simulates a one-pointer tap: a down and an up at the same point, 50 ms apart.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, x, y, 0))
    }
}
