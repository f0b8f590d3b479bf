/*
 * Robolectric tests of the sub-menus a selected layer opens: outline and shadow on the text layer,
 * transform and adjust on the image layer. Each test starts with select(), which taps the layer's
 * centre on the canvas. It then opens a sub-menu, changes the layer and reads the result two ways:
 * from the model through findLayerById, and from the GalreLorView whose id is the layer id. The
 * size of undoRedo.undoStates counts the recorded steps. A final undo checks that each step is
 * reversed.
 */
package ixvelio.app.remove.layer

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editor.menu.EditorMenuItem
import galrelor.GalreLorView
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorItemView
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The layer editor's sub-menus, opened from a selected layer's menu. */
@RunWith(RobolectricTestRunner::class)
class SubMenuTest {
    /**
     * JUnit runs this after each test, failed ones too, so no editor state leaks between tests.
     */
    @After
    fun stop() = AppHost.stop()

    /** Outline gives the text layer the default outline and a swatch recolours it, each one undo step; undo takes it off. */
    @Test
    fun theOutlineSubMenuOutlinesTheTextLayerAndUndoTakesItOff() {
        val (editor, text) = select<EditorMenuTextItem>()
        // Views in the layer container carry their layer's id, so this finds the one view that
        // draws the text layer.
        val layerView = editor.getPreview().layerContainerView.findViewById<GalreLorView>(text.layerId)
        assertEquals(LayerOutline.None.id, text.outline.id)
        assertTrue(editor.binding.menuText.findViewById<View>(R.id.btn_outline).performClick())
        AppHost.follow(editor, 1)
        val menu = editor.binding.subMenuOutline
        assertEquals(View.VISIBLE, menu.visibility)
        assertTrue(menu.binding.nestedBinding.switchOnOff.isChecked)
        // Opening the outline menu already switches the outline on with a default. That counts as
        // a step of its own, before any swatch is touched.
        assertNotEquals(LayerOutline.None.id, editor.findLayerById(text.layerId)!!.outline.id)

        swatch(menu, "#FA3232")
        AppHost.follow(editor, 1)
        assertEquals(Color.parseColor("#FA3232"), editor.findLayerById(text.layerId)!!.outline.color)
        // The two steps are switching the outline on and the recolour.
        assertEquals(2, editor.viewModel.undoRedo.undoStates.size)
        // The outline bitmap is drawn later than the model change, so the test waits for it, up to
        // a bound of 10.
        AppHost.followUntil(editor, 10) { layerView.outlineView.bitmap != null }
        assertNotNull(layerView.outlineView.bitmap)

        // Done hides the sub-menu and hands control back to the text menu, which shows again.
        assertTrue(menu.binding.nestedBinding.btnDone.performClick())
        AppHost.follow(editor, 1)
        assertEquals(View.GONE, menu.visibility)
        assertEquals(View.VISIBLE, editor.binding.menuText.visibility)

        // Two undos are needed because both the switch-on and the recolour were recorded.
        // Afterwards the model is back to None and the outline bitmap is gone.
        repeat(2) { assertTrue(editor.binding.undo.performClick()); AppHost.follow(editor, 1) }
        assertEquals(LayerOutline.None.id, editor.findLayerById(text.layerId)!!.outline.id)
        assertNull(layerView.outlineView.bitmap)
    }

    /** Shadow puts the default shadow on, a preset moves it and switching off removes it, each one undo step. */
    @Test
    fun theShadowSubMenuShadowsTheTextLayerAndUndoRestoresIt() {
        val (editor, text) = select<EditorMenuTextItem>()
        assertTrue(editor.binding.menuText.findViewById<View>(R.id.btn_shadow).performClick())
        AppHost.follow(editor, 1)
        val menu = editor.binding.subMenuShadow
        assertEquals(View.VISIBLE, menu.visibility)
        // Opening the shadow menu applies BelowRight at once, just as the outline menu applies its
        // default.
        assertEquals(LayerShadow.BelowRight.id, editor.findLayerById(text.layerId)!!.shadow.id)

        assertTrue(menu.findViewById<View>(R.id.ic_shadow_below).performClick())
        AppHost.follow(editor, 1)
        assertEquals(LayerShadow.Below.id, editor.findLayerById(text.layerId)!!.shadow.id)
        assertTrue(menu.binding.topIcon.isSelected)

        assertTrue(menu.binding.innerBinding.switchOnOff.performClick())
        AppHost.follow(editor, 1)
        assertEquals(LayerShadow.None.id, editor.findLayerById(text.layerId)!!.shadow.id)
        // The three steps are the default shadow on opening, the Below preset and the switch-off.
        assertEquals(3, editor.viewModel.undoRedo.undoStates.size)

        // One undo restores the state before the switch-off, which is Below and not the opening
        // default BelowRight.
        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(LayerShadow.Below.id, editor.findLayerById(text.layerId)!!.shadow.id)
    }

    /** Transform's horizontal flip mirrors the image layer as one undo step, and undo turns it back. */
    @Test
    fun theImageMenuTransformFlipsTheImageLayerAndUndoTurnsItBack() {
        val (editor, image) = select<EditorMenuImageItem>()
        val layerView = editor.getPreview().layerContainerView.findViewById<GalreLorView>(image.layerId)
        // The scale is captured before the flip so the flipped value can be checked as its exact
        // negation, for example 1.2 becoming -1.2.
        val scaleX = layerView.transformInfo.scaleX
        assertTrue(editor.binding.menuImage.binding.optionTransform.performClick())
        AppHost.follow(editor, 1)
        val menu = editor.binding.subMenuTransform
        assertEquals(View.VISIBLE, menu.visibility)

        assertTrue(menu.findViewById<View>(R.id.transform_flip_horizontal).performClick())
        AppHost.follow(editor, 1)
        assertEquals(-scaleX, layerView.transformInfo.scaleX)
        // Both the view and the model must hold the mirrored scale, so the flip reaches the stored
        // layer as well as the drawing.
        assertEquals(-scaleX, editor.findLayerById(image.layerId)!!.transformInfo.scaleX)
        // Only one step is recorded here, so opening the transform menu changes nothing, unlike
        // outline and shadow.
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(scaleX, layerView.transformInfo.scaleX)
    }

    /** Adjust's slider gives the image layer a brightness as one undo step, and undo takes it off. */
    @Test
    fun theAdjustSubMenuAdjustsTheImageLayerAndUndoTakesItBack() {
        val (editor, image) = select<EditorMenuImageItem>()
        assertTrue(editor.binding.menuImage.binding.optionAdjust.performClick())
        AppHost.follow(editor, 1)
        val menu = editor.binding.subMenuAdjust
        assertEquals(View.VISIBLE, menu.visibility)
        // The adjust menu must be bound to the layer that was tapped, not to some other layer.
        assertEquals(image.layerId, menu.originMenuItem.layerId)

        val slider = menu.findViewById<SnapSlider>(R.id.slider)
        assertEquals(50f, slider.value)
        // All three events share one downTime, so they form a single gesture: down at half the
        // width, move and up at nine tenths, 50 ms apart.
        val down = SystemClock.uptimeMillis()
        val y = slider.height / 2f
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, slider.width * 0.5f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_MOVE, slider.width * 0.9f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 100L, MotionEvent.ACTION_UP, slider.width * 0.9f, y, 0))
        AppHost.follow(editor, 1)
        val brightness = editor.findLayerById(image.layerId)!!.adjusts.single { it.id == "brightness" }.value
        // The test checks only that the value rose above 60. It does not pin the exact value that
        // the drag maps to.
        assertTrue(brightness > 60f)
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        // image is the item captured at selection, so its adjusts list is the state before the
        // drag.
        assertEquals(image.adjusts, editor.findLayerById(image.layerId)!!.adjusts)
    }

    /** The template opened as LayerMenuTest opens it, its layer of type [T] tapped on the canvas. */
    private inline fun <reified T : EditorMenuItem> select(): Pair<LayerEditorActivity, T> {
        val editor = LayerEditorTest().openTemplate().first
        val canvas = editor.getPreview().layerContainerView
        // single() requires the template to hold exactly one layer of type T.
        val layer = editor.getLayerItems().filterIsInstance<T>().single()
        val at = editor.getLayerTransform(layer.layerId)!!
        val touch = editor.getPreview().findViewById<View>(R.id.touch_view)
        val down = SystemClock.uptimeMillis()
        // The stored centre is a fraction of the canvas, so it is scaled by the canvas size: 0.5
        // on an 800-pixel-wide canvas gives x 400.
        val x = at.centerX * canvas.width
        val y = at.centerY * canvas.height
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point 50 ms apart form a tap on touch_view, and the tap
        // selects the layer beneath it.
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.follow(editor, 1)
        return editor to layer
    }

    /**
     * The swatch's colour string must match exactly one ColorItemView among the row's views, or
     * single() fails.
     */
    private fun swatch(menu: View, color: String) {
        val row = menu.findViewById<RecyclerView>(R.id.rv_color)
        assertTrue(AppHost.views(row, ColorItemView::class.java).single { it.color == color }.performClick())
    }
}
