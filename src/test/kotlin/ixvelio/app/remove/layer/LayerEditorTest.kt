package ixvelio.app.remove.layer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMenuImageItemView
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import ixvelio.app.remove.melvovan.data.template.Template
import app.dialogs.TextDialogFragment
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import layer2.ImageItemView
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
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LayerEditorTest {
    @After
    fun stop() = AppHost.stop()

    /** A template picked in the preview opens in the layer editor with the photo's cut-out; a dragged layer moves and undo puts it back. */
    @Test
    fun aTemplatePickedInThePreviewOpensAsLayersWhereAnUndoTakesBackADrag() {
        val (editor, template) = openTemplate()
        val canvas = editor.getPreview().layerContainerView
        val image = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single()
        val text = editor.getLayerItems().filterIsInstance<EditorMenuTextItem>().single()
        // The text layer's content must come from the template's first concept that has text.
        assertEquals(template.concepts.first { it.text != null }.text!!.content, text.textItem.text)
        // The image layer holds the photo's cut-out, not the template's stand-in picture.
        assertEquals("file", image.uri.scheme)
        assertEquals(1, AppHost.views(canvas, ImageItemView::class.java).size)
        assertEquals(1, AppHost.views(canvas, TextItemView::class.java).size)
        // Undo starts disabled because nothing has been edited yet.
        assertFalse(editor.binding.undo.isEnabled)

        val before = editor.getLayerTransform(image.layerId)!!
        val touch = editor.getPreview().findViewById<View>(R.id.touch_view)
        val x = before.centerX * canvas.width
        val y = before.centerY * canvas.height
        // The drag moves a fifth of the width and a tenth of the height, which is 0.2 and 0.1 in
        // the transform's fractions. The assertion below asks only for more than half of each
        // offset.
        drag(touch, x, y, x + canvas.width / 5f, y + canvas.height / 10f)
        AppHost.follow(editor, 1)

        val moved = editor.getLayerTransform(image.layerId)!!
        assertTrue("$before -> $moved", moved.centerX > before.centerX + 0.1f && moved.centerY > before.centerY + 0.05f)
        assertTrue(editor.binding.undo.isEnabled)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        val undone = editor.getLayerTransform(image.layerId)!!
        assertEquals(before.centerX, undone.centerX, 0.01f)
        assertEquals(before.centerY, undone.centerY, 0.01f)
        // This confirms that undo really moved the layer back, rather than the drag never having
        // moved it.
        assertNotEquals(moved.centerX, undone.centerX, 0.01f)
        // Redo becomes enabled once an undo has been done.
        assertTrue(editor.binding.redo.isEnabled)
    }

    /** A layer row's eye hides and its lock locks the layer, each an undo step; back asks before the unsaved editor closes. */
    @Test
    fun theLayerListHidesAndLocksALayerAndBackAsksBeforeDroppingTheChanges() {
        val (editor, _) = openTemplate()
        assertTrue(AppHost.tap(editor.binding.menuMain.findViewById(R.id.btn_layer)))
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuLayer.visibility)
        val image = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single()
        val layerView = editor.getPreview().layerContainerView.findViewById<View>(image.layerId)
        // The list shows the topmost layer first: the photo's row is scrolled to.
        val list = editor.binding.menuLayer.findViewById<RecyclerView>(R.id.rcv_layer)
        fun row(): View {
            // The row is looked up again for each click, after scrolling to the image's index in
            // the layer controller, since a RecyclerView may rebind or replace its row views after
            // a change.
            list.scrollToPosition(editor.getLayerController().indexOf(image))
            AppHost.follow(editor, 1)
            return AppHost.views(list, EditorMenuImageItemView::class.java).single()
        }

        assertTrue(row().findViewById<View>(R.id.ic_eye).performClick())
        AppHost.follow(editor, 1)
        // The eye hides the canvas view with GONE and clears isShow on the layer item.
        assertEquals(View.GONE, layerView.visibility)
        assertFalse((editor.findLayerById(image.layerId) as EditorMenuImageItem).isShow)

        assertTrue(row().findViewById<View>(R.id.ic_lock).performClick())
        AppHost.follow(editor, 1)
        assertFalse(layerView.isEnabled)
        assertTrue((editor.findLayerById(image.layerId) as EditorMenuImageItem).isLocked)
        // Hide and lock add one undo entry each.
        assertEquals(2, editor.viewModel.undoRedo.undoStates.size)

        // Back leaves the layer list first, then asks on the main menu.
        editor.onBackPressed()
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuMain.visibility)
        assertFalse(editor.isFinishing)
        editor.onBackPressed()
        AppHost.follow(editor, 1)
        // Exactly one TextDialogFragment must be showing, and the editor keeps running until a
        // button is pressed.
        val prompt = editor.supportFragmentManager.fragments.filterIsInstance<TextDialogFragment>().single()
        assertFalse(editor.isFinishing)
        // The dialog runs its confirm action from the button it names negative (DialogButtonListener 1).
        assertTrue(prompt.binding.negativeButton.performClick())
        assertTrue(editor.isFinishing)
    }

    /** On a phone's screen the main menu's five tools each show a word inside the window; a touch on Layers opens the layer list, on Resize the resize screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theMainMenusToolsShowOnAPhoneAndATouchOpensLayersAndResize() {
        val (editor, _) = openTemplate()
        val menu = editor.binding.menuMain
        // Each of the five tools must pass AppHost.reachable and contain a shown TextView with
        // non-blank text.
        for (id in listOf(R.id.btn_add_text, R.id.btn_insert, R.id.btn_layer, R.id.btn_resize, R.id.layout_replace_background)) {
            val tool = menu.findViewById<View>(id)
            assertTrue(AppHost.reachable(tool) && AppHost.views(tool, TextView::class.java).any { it.isShown && it.text.isNotBlank() })
        }
        AppHost.touch(menu.findViewById(R.id.btn_layer))
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuLayer.visibility)

        editor.onBackPressed()
        AppHost.follow(editor, 1)
        AppHost.touch(menu.findViewById(R.id.btn_resize))
        AppHost.follow(editor, 2)
        // nextStartedActivityForResult reads the intent the editor launched; ResizeActivity itself
        // is not run here.
        assertEquals(ResizeActivity::class.java.name, shadowOf(editor).nextStartedActivityForResult.intent.component!!.className)
    }

    /** Picks a photo, taps the preview's template at [tile] (the first; 1 is Portrait) and returns the layer editor once its layers are in. */
    internal fun openTemplate(tile: Int = 0): Pair<LayerEditorActivity, Template> {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The 64 × 48 photo is white with a solid red 24 × 24 block at x 20–43 and y 12–35.
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        }
        // AppHost.followUntil, with a limit of 30, waits until the preview's template groups,
        // flattened in order, reach index tile.
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 30) {
            (it as? EditorPreviewActivity)?.getToolHelper()?.uiState?.value?.templates?.flatMap { it.items.orEmpty() }?.getOrNull(tile) != null
        } as EditorPreviewActivity
        // The same flattening is used here so that the returned template matches the tile that
        // gets tapped.
        val template = preview.getToolHelper().uiState.value.templates.flatMap { it.items.orEmpty() }[tile]

        val templatesTab = AppHost.views(preview.binding.toolTabs, TextView::class.java)
            .single { it.text == app.getString(R.string.editor_preview_tab_templates) }
        assertTrue(templatesTab.performClick())
        val tiles = preview.binding.menuView.findViewById<RecyclerView>(R.id.rv_template)
        // follow runs after the tab click so that the tile list has children before one is read.
        AppHost.follow(preview, 1)
        assertTrue(AppHost.tap(tiles.getChildAt(tile)))

        // The cut-out comes from the stand-in, then the preview opens the editor on the template.
        val started = mutableListOf<Activity>(preview)
        for (step in 0 until 300) {
            if (started.any { it is DetectAndRemoveBackgroundActivity && it.isFinishing }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { started += AppHost.start(it) }
        }
        // single() requires that the loop started exactly one removal activity.
        val detect = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single()
        // Robolectric does not pass results between activities on its own, so the removal
        // activity's result code and intent are delivered to the preview here.
        shadowOf(preview).receiveResult(detect.intent, shadowOf(detect).resultCode, shadowOf(detect).resultIntent)
        // The wait ends when the editor shows one layer item per template concept.
        val editor = AppHost.followUntil(preview, 20) {
            (it as? LayerEditorActivity)?.getLayerItems()?.size == template.concepts.size
        } as LayerEditorActivity
        // The returned template lets callers build their expectations from the same data the
        // editor used.
        AppHost.follow(editor, 2)
        return editor to template
    }

    /**
     * Simulates a one-pointer drag: a down at the start, five evenly spaced moves 20 ms apart, and
     * an up at the end 200 ms after the down. Going from x 100 to 200, the moves land at 120, 140,
     * 160, 180 and 200.
     */
    internal fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (step in 1..5) {
            val t = step / 5f
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20L, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200L, MotionEvent.ACTION_UP, x1, y1, 0))
    }
}
