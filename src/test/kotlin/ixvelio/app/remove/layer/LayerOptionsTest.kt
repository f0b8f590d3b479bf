/*
 * Tests of image and text menu options run on a layer that the select helper picks: auto light,
 * replacing the picture with a stock photo, and style and alignment through the text dialog.
 * select opens a template through LayerEditorTest, finds the only layer of the asked type and
 * selects it. It returns the editor together with that item as it was before any change. Each test
 * then compares this earlier item with the one findLayerById returns after the option has run.
 */
package ixvelio.app.remove.layer

import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The text and image menus' options that LayerMenuClickHandler runs. */
@RunWith(RobolectricTestRunner::class)
class LayerOptionsTest {
    @After
    fun stop() = AppHost.stop()

    /** Auto light shows the backend's retouched picture as one undo step; a second tap goes back, and undo takes it back. */
    @Test
    fun autoLightRetouchesTheImageLayerAndTogglesBack() {
        val (editor, image) = select<EditorMenuImageItem>()
        assertTrue(editor.binding.menuImage.binding.btnAutoLight.performClick())
        // The retouched picture arrives asynchronously, so the test waits, with a limit of 30,
        // until the layer reports isAutoLightOn.
        AppHost.followUntil(editor, 30) { (editor.findLayerById(image.layerId) as EditorMenuImageItem).isAutoLightOn }
        val lit = editor.findLayerById(image.layerId) as EditorMenuImageItem
        // The retouched picture is read from autoLightUri's file path and the original through the
        // content resolver, and Bitmap.sameAs must find their pixels different.
        val retouched = BitmapFactory.decodeFile(lit.autoLightUri!!.path)
        val original = BitmapFactory.decodeStream(editor.contentResolver.openInputStream(image.uri))
        assertFalse(retouched.sameAs(original))
        // Turning auto light on adds one undo entry.
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.menuImage.binding.btnAutoLight.performClick())
        AppHost.follow(editor, 1)
        assertFalse((editor.findLayerById(image.layerId) as EditorMenuImageItem).isAutoLightOn)
        // Two undos, one for each toggle, leave the layer with auto light off.
        repeat(2) { assertTrue(editor.binding.undo.performClick()); AppHost.follow(editor, 1) }
        assertFalse((editor.findLayerById(image.layerId) as EditorMenuImageItem).isAutoLightOn)
    }

    /** Replace puts a stock photo in place of the image layer's picture without adding a layer. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun replacePutsAStockPhotoInTheImageLayer() {
        val (editor, image) = select<EditorMenuImageItem>()
        val layers = editor.getLayerItems().size
        // The block passed to openTab taps Replace; openTab, given the stock tab's string and
        // R.id.rcv_collection, returns the collection list used below.
        val collections = InsertGraphicTest().openTab(editor, R.string.insert_layer_tab_stock, R.id.rcv_collection) {
            assertTrue(editor.binding.menuImage.binding.btnReplace.performClick())
        }
        assertTrue(AppHost.tap(collections.getChildAt(0)))
        // The photo list is found through the collection list's parent rather than from the
        // editor.
        val photos = (collections.parent as View).findViewById<RecyclerView>(R.id.rcv_photo)
        AppHost.followUntil(editor, 30) { photos.isShown && photos.childCount > 0 }
        assertTrue(AppHost.tap(photos.getChildAt(0)))
        // The wait ends once the layer's uri differs from the one captured before.
        AppHost.followUntil(editor, 30) { (editor.findLayerById(image.layerId) as EditorMenuImageItem).uri != image.uri }

        val replaced = editor.findLayerById(image.layerId) as EditorMenuImageItem
        // The new picture is stored under the app's files directory, and isSample goes from true
        // to false.
        assertTrue(replaced.uri.path!!.startsWith(editor.filesDir.path))
        assertTrue(image.isSample && !replaced.isSample)
        // The layer count is unchanged because replace edits the layer in place.
        assertEquals(layers, editor.getLayerItems().size)
    }

    /** Style and Alignment from the text menu open the text dialog, and what is picked there is the layer's after Done, one undo step each. */
    @Test
    fun styleAndAlignmentChangeTheTextLayer() {
        val (editor, text) = select<EditorMenuTextItem>()
        assertTrue(editor.binding.menuText.binding.optionStyle.performClick())
        AppHost.follow(editor, 1)
        var dialog = dialog(editor)
        // Style opens the dialog with its bottom list shown.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.ll_bottom_list).visibility)
        val styles = dialog.requireView().findViewById<RecyclerView>(R.id.rcv_styles)
        // The wait needs at least two styles because the one at index 1 is picked, not the first.
        AppHost.followUntil(editor, 5) { styles.childCount > 1 }
        assertTrue(AppHost.tap(styles.getChildAt(1)))
        assertTrue(dialog.requireView().findViewById<View>(R.id.tv_done).performClick())
        AppHost.follow(editor, 1)
        val styled = (editor.findLayerById(text.layerId) as EditorMenuTextItem).textItem
        // After Done, the layer holds a text item with a new id but the same text.
        assertNotEquals(text.textItem.id, styled.id)
        assertEquals(text.textItem.text, styled.text)

        editor.selectLayer(text.layerId, false)
        AppHost.follow(editor, 1)
        assertTrue(editor.binding.menuText.binding.optionAlignment.performClick())
        AppHost.follow(editor, 1)
        dialog = dialog(editor)
        assertTrue(dialog.requireView().findViewById<View>(R.id.gravity_end).performClick())
        assertTrue(dialog.requireView().findViewById<View>(R.id.tv_done).performClick())
        AppHost.follow(editor, 1)
        // The mask keeps only the horizontal bits, so END matches even with vertical gravity set.
        // For example, END or CENTER_VERTICAL is 0x800015, and masking with 0x800007 gives
        // 0x800005, which is END.
        assertEquals(Gravity.END, (editor.findLayerById(text.layerId) as EditorMenuTextItem).textItem.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        // Style and alignment add one undo entry each.
        assertEquals(2, editor.viewModel.undoRedo.undoStates.size)
    }

    /**
     * Picks the single DialogFragment whose dialog is showing, skipping dismissed ones still held
     * by the fragment manager.
     */
    private fun dialog(editor: LayerEditorActivity) =
        editor.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true }

    /**
     * The reified T lets filterIsInstance check the type at run time; single() requires that the
     * template holds exactly one layer of that type.
     */
    private inline fun <reified T : app.editor.menu.EditorMenuItem> select(): Pair<LayerEditorActivity, T> {
        val editor = LayerEditorTest().openTemplate().first
        val layer = editor.getLayerItems().filterIsInstance<T>().single()
        editor.selectLayer(layer.layerId, false)
        AppHost.follow(editor, 1)
        return editor to layer
    }
}
