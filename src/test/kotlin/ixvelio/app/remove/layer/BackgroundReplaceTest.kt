/*
 * Tests three ways of changing the canvas background, each starting from the background menu
 * opened by BackgroundMenuTest.openBackgroundMenu: a gallery photo picked on the replace sheet, a
 * horizontal flip from the Transform sub-menu, and generate. Each test checks the background
 * layer's model and what backgroundView draws. It also checks that exactly one undo state was
 * recorded, then presses undo and checks that the earlier state comes back. The photo URI field
 * ties the fake gallery's id 7 to the tile the first test looks for.
 */
package ixvelio.app.remove.layer

import android.content.ContentUris
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.picker.PickerAlbumsAndVideoTest.Gallery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sheet.InsertLayerSheet

@RunWith(RobolectricTestRunner::class)
class BackgroundReplaceTest {
    @After
    fun stop() = AppHost.stop()

    /** A gallery photo tapped on the replace sheet becomes the background image as one undo step, and undo brings the colour back. */
    @Test
    fun aGalleryPhotoReplacesTheBackgroundAndUndoRestoresIt() {
        val editor = BackgroundMenuTest().openBackgroundMenu()
        // Gallery lists one image, id 7 in album "Camera". Its provider is registered under
        // MediaStore.AUTHORITY before the replace button opens the sheet. Id 7 is the same id that
        // photo is built from.
        Gallery.photos = listOf(7L to "Camera")
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val before = editor.getLayerController().backgroundItem
        val layers = editor.getLayerItems().size

        assertTrue(editor.binding.menuBackground.findViewById<View>(R.id.btn_replace).performClick())
        AppHost.follow(editor, 2)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerSheet>().single()
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rcvList)
        AppHost.follow(editor, 1)
        // Only laid-out children are checked. The tile is matched through its Epoxy model's
        // imageUri, and single fails unless exactly one tile carries photo.
        val tile = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) as EpoxyViewHolder }
            .single { (it.model as? SnapImageEpoxyModel)?.imageUri == photo }
        assertTrue(AppHost.tap(tile.itemView))
        AppHost.follow(editor, 2)

        val background = editor.findLayerById(before.layerId) as EditorMenuBackgroundItem
        assertEquals(photo, background.uri)
        // A photo background has no colour, so color must be cleared when uri is set.
        assertEquals(null, background.color)
        // The layer count is unchanged: the photo goes into the existing background layer and
        // doesn't add a new one.
        assertEquals(layers, editor.getLayerItems().size)
        val view = editor.getPreview().layerContainerView.backgroundView
        AppHost.awaitThat { view.bitmap != null }
        // The gallery photo: white with a red square in its middle.
        val bitmap = view.bitmap!!
        assertEquals(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)
        // The menu's thumbnail shows the photo too.
        val thumbnail = editor.binding.menuBackground.binding.preview
        AppHost.awaitThat { thumbnail.drawable != null }
        assertTrue(thumbnail.drawable != null)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        val undone = editor.findLayerById(before.layerId) as EditorMenuBackgroundItem
        assertEquals(before.uri, undone.uri)
        assertEquals(before.color, undone.color)
        // The starting background draws no bitmap, so undo must drop the loaded photo as well as
        // restoring uri and color.
        assertEquals(null, view.bitmap)
    }

    /** The background's Transform flip mirrors it as one undo step, undo turns it back, and Done returns to the background menu. */
    @Test
    fun theBackgroundMenuTransformFlipsTheBackgroundAndUndoTurnsItBack() {
        val editor = BackgroundMenuTest().openBackgroundMenu()
        val view = editor.getPreview().layerContainerView.backgroundView
        val backgroundId = editor.getPreview().backgroundId
        // A scaleX of 1 means unmirrored, and a horizontal flip turns it into -1. Both the view
        // and the layer model are checked, so the change has to reach both.
        assertEquals(1f, view.transformInfo.scaleX)
        assertTrue(editor.binding.menuBackground.binding.optionTransform.performClick())
        AppHost.follow(editor, 1)
        val menu = editor.binding.subMenuTransform
        assertEquals(View.VISIBLE, menu.visibility)
        // The Transform menu must be bound to the background layer's id; otherwise the flip would
        // act on some other layer.
        assertEquals(backgroundId, menu.inputItem.layerId)

        assertTrue(menu.findViewById<View>(R.id.transform_flip_horizontal).performClick())
        AppHost.follow(editor, 1)
        assertEquals(-1f, view.transformInfo.scaleX)
        assertEquals(-1f, editor.findLayerById(backgroundId)!!.transformInfo.scaleX)
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(1f, view.transformInfo.scaleX)

        // Done is pressed after undo, and the test expects the background menu to show again.
        assertTrue(menu.findViewById<View>(R.id.btn_done).performClick())
        AppHost.follow(editor, 1)
        assertEquals(View.VISIBLE, editor.binding.menuBackground.visibility)
    }

    /** The background menu's generate replaces the canvas's colour with the backend's background in the template's style, one undo step. */
    @Test
    fun generateMakesTheGeneratedImageTheBackgroundAndUndoRestoresTheColour() {
        val editor = BackgroundMenuTest().openBackgroundMenu()
        val before = editor.getLayerController().backgroundItem
        val generate = editor.binding.menuBackground.binding.generateBackground
        assertEquals(View.VISIBLE, generate.visibility)
        assertTrue(generate.performClick())
        // Generation finishes later than the click, so the test keeps stepping until the
        // background layer has a uri.
        AppHost.followUntil(editor, 30) { (editor.findLayerById(before.layerId) as EditorMenuBackgroundItem).uri != null }

        val background = editor.findLayerById(before.layerId) as EditorMenuBackgroundItem
        assertEquals(null, background.color)
        // The uri is a file path, and isFile checks that the generated image was actually written
        // to disk.
        assertTrue(java.io.File(background.uri!!.path!!).isFile)
        val view = editor.getPreview().layerContainerView.backgroundView
        AppHost.awaitThat { view.bitmap != null }
        // The stand-in's background for a style: a colour from the style's name at its top.
        val top = before.generationStyleId!!.hashCode() and 0xFFFFFF
        val pixel = view.bitmap!!.getPixel(0, 0)
        assertEquals(Color.red(top).toFloat(), Color.red(pixel).toFloat(), 8f)
        assertEquals(Color.green(top).toFloat(), Color.green(pixel).toFloat(), 8f)
        assertEquals(Color.blue(top).toFloat(), Color.blue(pixel).toFloat(), 8f)
        assertEquals(1, editor.viewModel.undoRedo.undoStates.size)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(before.color, (editor.findLayerById(before.layerId) as EditorMenuBackgroundItem).color)
        // Undo must clear the generated bitmap along with restoring the colour.
        assertEquals(null, view.bitmap)
    }

    /**
     * A MediaStore image content URI ending in id 7, the same id given to Gallery.photos.
     */
    private val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
}
