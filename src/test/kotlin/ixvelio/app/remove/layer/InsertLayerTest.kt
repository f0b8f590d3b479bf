/*
 * Follows a gallery photo from the insert sheet through the cut-out screen and back into the
 * editor as a new image layer. The fake Gallery provider supplies one photo, and the sheet's tile
 * for it is tapped. The test then keeps pumping the main looper, starting each activity the app
 * launches, until DetectAndRemoveBackgroundActivity finishes. That screen's result is handed back
 * to the editor by hand. The new layer's URI must match the cut-out URI in that result, and undo
 * must remove both the layer and its view.
 */
package ixvelio.app.remove.layer

import android.app.Activity
import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.insertlayer.ui.InsertLayerBottomSheet
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.picker.PickerAlbumsAndVideoTest.Gallery
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InsertLayerTest {
    @After
    fun stop() = AppHost.stop()

    /** A gallery photo tapped on the insert sheet is cut out and lands as a new image layer, which undo takes away. */
    @Test
    fun aGalleryPhotoInsertedFromTheSheetIsANewImageLayerThatUndoRemoves() {
        val (editor, _) = LayerEditorTest().openTemplate()
        // The provider is set up before the insert button opens the sheet, and it lists one photo,
        // id 7, which matches photo.
        Gallery.photos = listOf(7L to "Camera")
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val layers = editor.getLayerItems().size
        // Existing image layer ids are recorded so that the new layer can be found as the only one
        // missing from this list.
        val images = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().map { it.layerId }

        assertTrue(editor.binding.menuMain.findViewById<android.view.View>(R.id.btn_insert).performClick())
        AppHost.follow(editor, 2)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().single()
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rcvList)
        AppHost.follow(editor, 1)
        val tile = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) as EpoxyViewHolder }
            .single { (it.model as? SnapImageEpoxyModel)?.imageUri == photo }
        assertTrue(AppHost.tap(tile.itemView))

        // The photo goes to the cut-out screen (the backend stand-in), whose answer comes back.
        val started = mutableListOf<Activity>(editor)
        // Each of up to 300 rounds sleeps 20 ms of real time and advances the main looper by 100
        // ms, so the wait tops out at about 6 s real and 30 s looper time. The loop stops early
        // once a started DetectAndRemoveBackgroundActivity is finishing.
        for (step in 0 until 300) {
            if (started.any { it is DetectAndRemoveBackgroundActivity && it.isFinishing }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity only returns the recorded intent, so AppHost.start is given each
            // one to run that screen, and the screen is kept in started.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { started += AppHost.start(it) }
        }
        // single fails if the cut-out screen never started or started twice.
        val detect = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single()
        assertEquals(photo, detect.intent.data)
        // The editor doesn't get the finished screen's result here on its own, so its result code
        // and intent are delivered through receiveResult.
        shadowOf(editor).receiveResult(detect.intent, shadowOf(detect).resultCode, shadowOf(detect).resultIntent)
        AppHost.follow(editor, 1)

        assertEquals(layers + 1, editor.getLayerItems().size)
        val added = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single { it.layerId !in images }
        // The cut-out comes back as RemovedImageData under the "data" extra, and the added layer
        // must point at its rmbgUri path.
        val removed = shadowOf(detect).resultIntent.getParcelableExtra<RemovedImageData>("data")!!
        assertEquals(removed.rmbgUri.path, added.uri.path)
        assertTrue(editor.getPreview().layerContainerView.findViewById<android.view.View>(added.layerId) != null)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(layers, editor.getLayerItems().size)
        // Undo removes the layer's view from the canvas as well as the layer from the list.
        assertEquals(null, editor.getPreview().layerContainerView.findViewById<android.view.View>(added.layerId))
    }

    /**
     * A MediaStore image content URI ending in id 7, the same id given to Gallery.photos.
     */
    private val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
}
