/*
 * Opens the photo editor on a picked 64x48 red picture and checks the filter tool, undo and redo,
 * saving to the gallery, filter preview thumbnails, and closing a crop without applying it. The
 * device reports OpenGL ES 2 so GPUImage accepts the editor, but only the chosen filter object and
 * the view model's history and tool state are checked, not rendered pixels. The history checks
 * read the undo and redo stacks directly. The save goes to a MediaStore row captured by
 * AppHost.galleryRow and is decoded to check its size and colour.
 */
package ixvelio.app.remove.photoeditor

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.dialogs.SaveFinishDialog
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.crop.CropItemView
import ixvelio.app.remove.screen.photoeditor.filter.FilterItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photoeditor.callbacks.EditorFilterState

@RunWith(RobolectricTestRunner::class)
class EditorFilterTest {
    /**
     * Read when the test instance is created, which JUnit does once for each test method.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    private fun openEditor(): EditorActivity {
        // GPUImage asks for OpenGL ES 2; the device reports it (the drawing itself can't run here).
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 reports version
        // 2.0.
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // The red fill is what the saved picture's centre is checked against after the filter is
        // undone.
        val picker = AppHost.pickPhoto("editor", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val editor = AppHost.follow(picker)
        assertTrue("$editor", editor is EditorActivity)
        return editor as EditorActivity
    }

    /** A tapped filter goes on the picture and into the history, undo takes it off, and a subscriber's save writes it to the gallery. */
    @Test
    fun aPickedPhotoTakesAFilterThatUndoTakesOffAndIsSavedToTheGallery() {
        val editor = openEditor()
        assertNotNull("the picked photo is loaded", editor.viewModel.sourceBitmap)
        assertEquals(View.VISIBLE, editor.toolMenuView.menuFilter.visibility)
        assertTrue(AppHost.texts(editor).toString(), AppHost.texts(editor).containsAll(listOf("Filter", "Crop", "Adjust", "Stickers", "Text")))
        // A freshly loaded photo has no history yet, so undo starts disabled.
        assertFalse("nothing to undo yet", editor.binding.undo.isEnabled)

        // Uses the first card in the filter menu whose title is "Grayscale".
        val grayscale = AppHost.views(editor.toolMenuView.menuFilter, FilterItemView::class.java).first { it.binding.title.text == "Grayscale" }
        grayscale.performClick()
        AppHost.follow(editor, 1)

        assertTrue(editor.photoEditorView.filter is GPUImageGrayscaleFilter)
        // The cast fails unless the current tool state is a filter state, so this also checks what
        // kind of edit was recorded.
        val state = editor.viewModel.getToolState() as EditorFilterState
        assertEquals("grayscale", state.filterState!!.filterId)
        assertTrue(editor.binding.undo.isEnabled)

        editor.binding.undo.performClick()
        AppHost.follow(editor, 1)

        assertFalse(editor.photoEditorView.filter is GPUImageGrayscaleFilter)
        // After the undo there is no tool state left, and the undone filter can be redone.
        assertNull(editor.viewModel.getToolState())
        assertFalse(editor.binding.undo.isEnabled)
        assertTrue(editor.binding.redo.isEnabled)

        // A subscriber saves at once (a free user gets the tier sheet); the gallery is MediaStore.
        AppHost.subscribe(true)
        val resolver = shadowOf(app.contentResolver)
        val saved = AppHost.galleryRow(resolver)
        // The save button sits inside the counter view, found by its id.
        editor.binding.counterView.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(editor, 2)

        val row = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/" + app.getString(R.string.app_name), row.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // The save keeps the picked picture's 64x48 size.
        assertEquals(64, picture.width)
        assertEquals(48, picture.height)
        val centre = picture.getPixel(32, 24)
        // Because the grayscale filter was undone, the centre stays strongly red (red above 200,
        // green below 60) instead of turning grey.
        assertTrue("centre %08x".format(centre), Color.red(centre) > 200 && Color.green(centre) < 60)
        // The saved popup shows once the write has finished.
        assertNotNull(editor.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().singleOrNull())
    }

    /** A filter whose preview didn't render shows none, and its neighbours keep their own. */
    @Test
    fun aFilterWithoutAPreviewLeavesTheOthersTheirOwn() {
        val editor = openEditor()
        val sepia = Uri.parse("file:///sepia.jpg")
        // Sets the preview map directly: grayscale has a null preview and sepia has a file URI, so
        // each card must take only its own entry.
        editor.filterViewModelLazy.value.state.value = mapOf("grayscale" to null, "sepia" to sepia)
        AppHost.follow(editor, 1)

        val cards = AppHost.views(editor.toolMenuView.menuFilter, FilterItemView::class.java)
        assertNull(cards.single { it.item.id == "grayscale" }.uri)
        assertEquals(sepia, cards.single { it.item.id == "sepia" }.uri)
    }

    /** A 1:1 crop closed unapplied brings the filter tool back on the same picture; undo past the start changes nothing. */
    @Test
    fun aCropClosedUnappliedLeavesThePictureAndHistoryAsTheyWere() {
        val editor = openEditor()
        // The history entry before the crop, which the stacks are checked against later.
        val start = editor.viewModel.history.current()!!
        val tools = editor.binding.mainBottomNavigation
        (0 until tools.childCount).map { tools.getChildAt(it) as EditorItemView }
            .first { it.binding.title.text == "Crop" }.performClick()
        AppHost.follow(editor, 1)

        // Tapping Crop makes crop the current tool and shows its navigation bar.
        assertEquals(EditorTool.CROP, editor.viewModel.currentTool())
        assertEquals(View.VISIBLE, editor.binding.cropNavigation.visibility)
        // AppHost.tap returns whether the tap reached the view; the 1:1 item must be found and
        // tapped.
        assertTrue(AppHost.tap(AppHost.views(editor.toolMenuView.menuCrop, CropItemView::class.java).first { it.title == "1:1" }))
        val cropView = AppHost.views(editor.photoEditorView, CropImageView::class.java).single()
        // Choosing 1:1 fixes the crop view's ratio to 1 by 1.
        assertEquals(1 to 1, cropView.aspectRatio.let { it.first to it.second })
        assertTrue(cropView.isFixAspectRatio)

        // The leading button closes the crop without applying it.
        editor.binding.cropNavigation.binding.leadingView.performClick()
        AppHost.follow(editor, 1)

        // Nothing was added to the history: the undo stack still holds only the starting entry.
        assertEquals(listOf(start), editor.viewModel.history.undoStack.toList())
        assertEquals(View.GONE, editor.binding.cropNavigation.visibility)
        assertEquals(View.VISIBLE, editor.toolMenuView.menuFilter.visibility)

        // Undo with only the start in history must leave the stacks as they are, with nothing
        // moved to redo.
        editor.binding.undo.performClick()
        AppHost.follow(editor, 1)

        assertEquals(listOf(start), editor.viewModel.history.undoStack.toList())
        assertTrue(editor.viewModel.history.redoStack.isEmpty())
    }
}
