package ixvelio.app.remove.layer

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import layer2.TextItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddTextTest {
    @After
    fun stop() = AppHost.stop()

    /** The add-text dialog adds typed text as a new layer (one undo step) and nothing for empty text; edit changes a layer's words. */
    @Test
    fun theTextButtonAddsATypedTextLayerAndTheTextMenuEditsIt() {
        val editor = LayerEditorTest().openTemplate().first
        val canvas = editor.getPreview().layerContainerView
        fun texts() = editor.getLayerItems().filterIsInstance<EditorMenuTextItem>()
        val before = texts().size

        type(editor, editor.binding.menuMain.findViewById(R.id.btn_add_text), "")
        assertEquals(before, texts().size)
        assertTrue(editor.viewModel.undoRedo.undoStates.isEmpty())

        type(editor, editor.binding.menuMain.findViewById(R.id.btn_add_text), "Hello")
        val added = texts().single { it.textItem.text == "Hello" }
        assertEquals(before + 1, texts().size)
        assertEquals(before + 1, AppHost.views(canvas, TextItemView::class.java).size)
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        // The new layer is selected: the text menu shows, and its edit option opens the dialog on the layer's words.
        assertEquals(View.VISIBLE, editor.binding.menuText.visibility)
        val edit = editor.binding.menuText.findViewById<View>(R.id.option_edit_text)
        assertEquals("Hello", type(editor, edit, "Hello there"))
        assertEquals("Hello there", (editor.findLayerById(added.layerId) as EditorMenuTextItem).textItem.text)
        fun shown() = ((canvas.findViewById<View>(added.layerId) as TextItemView).menuItem as EditorMenuTextItem).textItem.text
        assertEquals("Hello there", shown())
        assertEquals(2, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals("Hello", shown())
    }

    /** Taps [button], types [text] into the dialog it opens and taps Done; returns the text the dialog opened with. */
    private fun type(editor: LayerEditorActivity, button: View, text: String): String {
        assertTrue(AppHost.tap(button))
        AppHost.follow(editor, 1)
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true }
        val field = dialog.requireView().findViewById<EditText>(R.id.edt_text)
        val opened = field.text.toString()
        field.setText(text)
        assertTrue(dialog.requireView().findViewById<View>(R.id.tv_done).performClick())
        AppHost.follow(editor, 1)
        return opened
    }
}
