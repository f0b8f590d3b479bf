/*
 * Robolectric tests of the layer editor's two ways out of a template: the save button, which
 * writes a picture to the gallery, and the main menu's Done, which returns the picture to the
 * caller. Each test opens the template through LayerEditorTest().openTemplate() and clicks the
 * real views. AppHost then moves the editor forward. The test checks the content resolver's
 * recorded inserts, the decoded bitmap's size and pixels, or the result intent.
 */
package ixvelio.app.remove.layer

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.dialogs.DailyLimitSheet
import app.dialogs.SaveFinishDialog
import android.widget.TextView
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.SnapEditPrefs

/**
 * Native graphics mode gives real bitmap encoding and decoding, and the size and pixel checks on
 * the saved picture depend on that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerSaveTest {
    /**
     * JUnit runs this after each test, failed ones too, so app state from one test does not carry
     * into the next.
     */
    @After
    fun stop() = AppHost.stop()

    /** A subscriber's save renders the layers at the template's size into the gallery, with the saved popup once and no counter. */
    @Test
    fun aSubscribersSaveRendersTheLayersIntoTheGallery() {
        val (editor, template) = LayerEditorTest().openTemplate()
        // This is set before the click so the save takes the subscriber path, and no daily counter
        // shows at the end.
        AppHost.subscribe(true)
        val resolver = shadowOf(editor.contentResolver)
        // This is taken before the click so the bytes the save writes can be decoded afterwards.
        val saved = AppHost.galleryRow(resolver)

        assertTrue(editor.binding.actionButton.findViewById<View>(R.id.save_available).performClick())
        // The save publishes its gallery result once the picture is written.
        AppHost.followUntil(editor, 10) { editor.viewModel.saveGalleryState.value.saveImageResult != null }

        // single() fails on zero inserts or on several, so this also proves the save wrote exactly
        // one row.
        val row = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/" + editor.getString(R.string.app_name), row.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(template.aspectRatio.width, image.width)
        assertEquals(template.aspectRatio.height, image.height)
        // The photo's cut-out (its red square) at the image layer's centre; the canvas corner holds none of it.
        val photo = editor.getLayerTransform(editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single().layerId)!!
        // The layer's centre is stored as fractions of the canvas, so it is scaled by the saved
        // size. A centreX of 0.5 on a 1080-wide picture reads x 540.
        val centre = image.getPixel((photo.centerX * image.width).toInt(), (photo.centerY * image.height).toInt())
        val corner = image.getPixel(2, 2)
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60 && Color.alpha(centre) == 255)
        // The corner must fail at least one of the centre's three tests, so any colour except an
        // opaque strong red passes.
        assertTrue(Integer.toHexString(corner), Color.red(corner) < 200 || Color.green(corner) > 60 || Color.alpha(corner) < 255)

        AppHost.follow(editor, 1)
        assertEquals(1, editor.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().size)
        assertEquals(false, editor.viewModel.saveGalleryState.value.shouldShowSaveImagePopup)
        assertEquals(View.GONE, editor.binding.actionButton.findViewById<View>(R.id.counter).visibility)
    }

    /** The main menu's Done hands the rendered layers back as a remove-background result and closes the editor. */
    @Test
    fun theMainMenusDoneHandsTheRenderedLayersBack() {
        val (editor, template) = LayerEditorTest().openTemplate()
        assertTrue(AppHost.tap(editor.binding.menuMain.findViewById(R.id.done)))
        AppHost.followUntil(editor, 10) { editor.isFinishing }

        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val result = shadowOf(editor).resultIntent
        assertEquals("remove_background", result.getStringExtra("service"))
        // The uri extra holds a file path, so the picture is decoded straight from that path and
        // not through the content resolver.
        val image = BitmapFactory.decodeFile(result.getParcelableExtra<Uri>("uri")!!.path)
        assertEquals(template.aspectRatio.width, image.width)
        assertEquals(template.aspectRatio.height, image.height)
    }

    /** A free user past today's snap_bg saves sees 0 saves left, and save gets the daily-limit sheet. */
    @Test
    fun aFreeUserAtTheDailyLimitGetsTheLimitSheetInsteadOfASave() {
        // This is stored before the editor opens, so the counter the editor shows is built from
        // it. The timestamp is now, and only the last count is non-zero.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5))
        val (editor, _) = LayerEditorTest().openTemplate()
        val resolver = shadowOf(editor.contentResolver)
        assertEquals("0", editor.binding.actionButton.findViewById<TextView>(R.id.counter).text.toString())
        assertEquals(View.VISIBLE, editor.binding.actionButton.findViewById<View>(R.id.reach_limit).visibility)

        assertTrue(editor.binding.actionButton.findViewById<View>(R.id.save_available).performClick())
        AppHost.follow(editor, 2)

        assertTrue(editor.supportFragmentManager.findFragmentByTag("DailyLimitSheet") is DailyLimitSheet)
        // No recorded insert means the limit sheet came instead of a save, not after one.
        assertTrue(resolver.insertStatements.isEmpty())
    }
}
