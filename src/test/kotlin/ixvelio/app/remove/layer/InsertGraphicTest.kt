package ixvelio.app.remove.layer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.insertlayer.ui.InsertLayerBottomSheet
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InsertGraphicTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * On the insert sheet's Graphics tab the stand-in's graphics are listed; a free graphic tapped
     * there lands on the canvas as a new graphic layer (a copy of its image among the editor's
     * files), which undo takes away again.
     */
    @Test
    fun aGraphicTappedOnTheGraphicsTabIsANewLayerThatUndoRemoves() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val ids = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().map { it.layerId }
        val grid = openTab(editor, R.string.insert_layer_tab_graphic, R.id.rcv_list)

        assertTrue(AppHost.tap(grid.getChildAt(0)))
        AppHost.followUntil(editor, 30) { editor.getLayerItems().size > layers }

        val added = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single { it.layerId !in ids }
        assertEquals(layers + 1, editor.getLayerItems().size)
        assertEquals("sharps_circle", added.title)
        assertTrue(added.isGraphic && added.uri.path!!.startsWith(editor.filesDir.path))
        assertTrue(editor.getPreview().layerContainerView.findViewById<View>(added.layerId) != null)

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(layers, editor.getLayerItems().size)
    }

    /** A pro graphic tapped by a free user opens the premium plans and adds no layer. */
    @Test
    fun aProGraphicOpensThePlansForAFreeUser() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val grid = openTab(editor, R.string.insert_layer_tab_graphic, R.id.rcv_list)

        assertTrue(AppHost.tap(grid.getChildAt(2)))

        assertTrue(AppHost.follow(editor, 2) is PremiumPlanActivity)
        assertEquals(layers, editor.getLayerItems().size)
    }

    /**
     * On the Stock tab the stand-in's collections are listed; a collection tapped shows its photos,
     * and a photo tapped there lands on the canvas as a new image layer (a copy of it among the
     * editor's files), which undo takes away again.
     */
    @Test
    fun aStockPhotoTappedOnTheStockTabIsANewLayerThatUndoRemoves() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val ids = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().map { it.layerId }
        val collections = openTab(editor, R.string.insert_layer_tab_stock, R.id.rcv_collection)

        assertTrue(AppHost.tap(collections.getChildAt(0)))
        val photos = (collections.parent as View).findViewById<RecyclerView>(R.id.rcv_photo)
        AppHost.followUntil(editor, 30) { photos.isShown && photos.childCount > 0 }
        assertTrue(AppHost.tap(photos.getChildAt(0)))
        AppHost.followUntil(editor, 30) { editor.getLayerItems().size > layers }

        val added = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single { it.layerId !in ids }
        assertEquals(layers + 1, editor.getLayerItems().size)
        assertEquals("nature 1", added.title)
        assertTrue(!added.isGraphic && added.uri.path!!.startsWith(editor.filesDir.path))

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(layers, editor.getLayerItems().size)
    }

    /** The editor's insert button, then the sheet's [tab]; the list [listId] of that page once it shows items. */
    private fun openTab(editor: LayerEditorActivity, tab: Int, listId: Int): RecyclerView {
        assertTrue(editor.binding.menuMain.findViewById<View>(R.id.btn_insert).performClick())
        AppHost.follow(editor, 2)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().single()
        // The tab bar shows one tab at a time here: scroll it to the tab first.
        val tabs = sheet.requireView().findViewById<RecyclerView>(R.id.rcv_tab)
        tabs.scrollToPosition(sheet.tabs.indexOfFirst { it.title == tab })
        AppHost.follow(editor, 1)
        var tabView: View = AppHost.views(tabs, TextView::class.java).single { it.text.toString() == editor.getString(tab) }
        while (!tabView.hasOnClickListeners()) tabView = tabView.parent as View
        assertTrue(tabView.performClick())
        val list = sheet.requireView().findViewById<RecyclerView>(listId)
        AppHost.followUntil(editor, 30) { list.isShown && list.childCount > 0 }
        return list
    }
}
