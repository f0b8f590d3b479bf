package ixvelio.app.remove.layer

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.insertlayer.ui.InsertLayerBottomSheet
import app.premium.PremiumPlanDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.CategoryItemView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InsertGraphicTest {
    @After
    fun stop() = AppHost.stop()

    /** A free graphic tapped on the insert sheet's Graphics tab lands on the canvas as a new layer, which undo takes away. */
    @Test
    fun aGraphicTappedOnTheGraphicsTabIsANewLayerThatUndoRemoves() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val ids = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().map { it.layerId }
        val grid = openTab(editor, R.string.insert_layer_tab_graphic, R.id.rcv_list)
        // Each category's name stands under its picture.
        val chips = AppHost.views((grid.parent as View).findViewById(R.id.rcv_category), CategoryItemView::class.java)
        assertTrue(chips.isNotEmpty() && chips.all { it.binding.title.top >= it.binding.icon.bottom && it.binding.title.text.isNotEmpty() })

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

    /** A graphic chosen for a double-tapped image layer replaces that layer's image, which undo gives back. */
    @Test
    fun aGraphicPickedForADoubleTappedImageLayerReplacesItsImage() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val image = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single()
        val grid = openTab(editor, R.string.insert_layer_tab_graphic, R.id.rcv_list) { doubleTap(editor, image) }

        assertTrue(AppHost.tap(grid.getChildAt(0)))
        AppHost.followUntil(editor, 30) { (editor.findLayerById(image.layerId) as EditorMenuImageItem).isGraphic }

        val replaced = editor.findLayerById(image.layerId) as EditorMenuImageItem
        assertEquals(layers, editor.getLayerItems().size)
        assertEquals("sharps_circle", replaced.title)
        assertTrue(image.isSample && !replaced.isSample)
        assertTrue(replaced.uri != image.uri && replaced.uri.path!!.startsWith(editor.filesDir.path))

        assertTrue(editor.binding.undo.performClick())
        AppHost.follow(editor, 1)
        assertEquals(image.uri, (editor.findLayerById(image.layerId) as EditorMenuImageItem).uri)
    }

    /** A pro graphic tapped by a free user opens the premium sheet, whose See all plans opens the plans; no layer is added. */
    @Test
    fun aProGraphicOpensThePlansForAFreeUser() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val grid = openTab(editor, R.string.insert_layer_tab_graphic, R.id.rcv_list)

        assertTrue(AppHost.tap(grid.getChildAt(2)))
        AppHost.follow(editor, 1)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<PremiumPlanDialog>().single()
        assertTrue(sheet.requireView().findViewById<View>(R.id.btn_see_all_plans).performClick())

        assertTrue(AppHost.follow(editor, 2) is PremiumPlanActivity)
        assertEquals(layers, editor.getLayerItems().size)
    }

    /** A stock collection's photo tapped on the Stock tab lands on the canvas as a new image layer, which undo takes away. */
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

    /** Words typed in Stock's search and sent with the keyboard's own action show the photos found, and one touched is a new layer that closes the sheet. */
    @Test
    fun aSearchSentFromTheKeyboardOnStockShowsPhotosAndOneTouchedIsInserted() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val ids = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().map { it.layerId }
        val collections = openTab(editor, R.string.insert_layer_tab_stock, R.id.rcv_collection)
        val page = collections.parent as View
        val field = page.findViewById<EditText>(R.id.edt_input)
        assertEquals(editor.getString(R.string.insert_layer_stock_search_hint), field.hint.toString())

        // A finger at the field's start or centre lands on the field itself.
        val at = IntArray(2).also(field::getLocationInWindow)
        for (x in listOf(at[0] + 4f, at[0] + field.width / 2f)) {
            field.clearFocus()
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                field.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, at[1] + field.height / 2f, 0))
            }
            AppHost.follow(editor, 1)
            assertTrue("a touch at $x reaches the field", field.isFocused)
        }

        field.setText("cat")
        val info = EditorInfo()
        val keyboard = field.onCreateInputConnection(info)!!
        keyboard.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        val photos = page.findViewById<RecyclerView>(R.id.rcv_photo)
        AppHost.followUntil(editor, 30) { photos.isShown && photos.childCount > 0 }
        AppHost.touch(photos.getChildAt(0))
        AppHost.followUntil(editor, 30) { editor.getLayerItems().size > layers }

        assertEquals("cat 1", editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single { it.layerId !in ids }.title)
        assertTrue(editor.supportFragmentManager.fragments.none { it is InsertLayerBottomSheet })
    }

    /** With media access refused and the prompt for it unanswered, the Gallery page's "Open settings" is touched through the sheet and opens the app's settings page; with access granted it doesn't show. */
    @Test
    fun theGalleryPageOffersTheSettingsPageWhileMediaAccessIsRefused() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val app = shadowOf(editor.application)
        val media = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        app.denyPermissions(*media)
        assertTrue(editor.binding.menuMain.findViewById<View>(R.id.btn_insert).performClick())
        // The page asks for access; the system's prompt stays unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("com.karumi.dexter.DexterActivity", app.nextStartedActivity?.component?.className)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().single()
        val settings = sheet.requireView().findViewById<TextView>(R.id.v_go_setting)
        assertEquals(editor.getString(R.string.gallery_open_settings), settings.text.toString())
        assertTrue(AppHost.reachable(settings))
        AppHost.touch(settings)
        val intent = app.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent?.action)
        assertEquals("package:" + editor.packageName, intent?.dataString)

        // Access granted there, the sheet opened again shows the photos without the banner.
        app.grantPermissions(*media)
        AppHost.touch(sheet.requireView().findViewById(R.id.btn_done))
        assertTrue(editor.binding.menuMain.findViewById<View>(R.id.btn_insert).performClick())
        AppHost.follow(editor, 2)
        val again = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().single()
        assertTrue(again.requireView().findViewById<View>(R.id.v_go_setting).let { it != null && !it.isShown })
    }

    /** On a stock collection's photos, the sheet's back (shown on Stock alone) brings the collections back and inserts nothing; expand opens the sheet whole and Done closes it. */
    @Test
    fun theSheetsBackExpandAndDoneAnswerTouches() {
        val (editor, _) = LayerEditorTest().openTemplate()
        val layers = editor.getLayerItems().size
        val collections = openTab(editor, R.string.insert_layer_tab_stock, R.id.rcv_collection)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().single()
        AppHost.touch(collections.getChildAt(0))
        val photos = (collections.parent as View).findViewById<RecyclerView>(R.id.rcv_photo)
        AppHost.followUntil(editor, 30) { photos.isShown && photos.childCount > 0 }

        // Back belongs to the Stock page: another tab hides it, Stock brings it back.
        val back = sheet.requireView().findViewById<View>(R.id.iv_back)
        fun tab(title: Int) = AppHost.views(sheet.requireView().findViewById(R.id.rcv_tab), TextView::class.java).single { it.text.toString() == editor.getString(title) }
        AppHost.touch(tab(R.string.insert_layer_tab_gallery))
        assertTrue(!back.isShown)
        AppHost.touch(tab(R.string.insert_layer_tab_stock))
        assertTrue(AppHost.reachable(back))
        AppHost.touch(back)
        AppHost.follow(editor, 1)
        assertTrue(collections.isShown && !photos.isShown && !back.isShown)

        AppHost.touch(sheet.requireView().findViewById(R.id.btn_expand))
        AppHost.follow(editor, 1)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, (sheet.dialog as BottomSheetDialog).behavior.state)
        AppHost.touch(sheet.requireView().findViewById(R.id.btn_done))
        AppHost.follow(editor, 1)
        assertTrue(editor.supportFragmentManager.fragments.none { it is InsertLayerBottomSheet })
        assertEquals(layers, editor.getLayerItems().size)
    }

    /** Two taps on the canvas at [layer]'s centre, the second within the double-tap time. */
    private fun doubleTap(editor: LayerEditorActivity, layer: EditorMenuImageItem) {
        val canvas = editor.getPreview().layerContainerView
        val at = editor.getLayerTransform(layer.layerId)!!
        val touch = editor.getPreview().findViewById<View>(R.id.touch_view)
        val start = SystemClock.uptimeMillis()
        for (down in listOf(start, start + 100L)) {
            touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.centerX * canvas.width, at.centerY * canvas.height, 0))
            touch.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, at.centerX * canvas.width, at.centerY * canvas.height, 0))
        }
    }

    /** The editor's insert button (or [open]), then the sheet's [tab]; the list [listId] of that page once it shows items. */
    internal fun openTab(
        editor: LayerEditorActivity,
        tab: Int,
        listId: Int,
        open: () -> Unit = { assertTrue(editor.binding.menuMain.findViewById<View>(R.id.btn_insert).performClick()) }
    ): RecyclerView {
        open()
        AppHost.follow(editor, 2)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().single()
        val tabs = sheet.requireView().findViewById<RecyclerView>(R.id.rcv_tab)
        AppHost.touch(AppHost.views(tabs, TextView::class.java).single { it.text.toString() == editor.getString(tab) })
        val list = sheet.requireView().findViewById<RecyclerView>(listId)
        AppHost.followUntil(editor, 30) { list.isShown && list.childCount > 0 }
        return list
    }
}
