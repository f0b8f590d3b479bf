/*
 * Drives the template feature end to end under Robolectric. openFromHome starts BackendStandIn,
 * opens the home screen and taps its Templates row. It then waits for the template list to load,
 * taps the first item and hands that list's result back to home, returning the activity home then
 * moves to together with the picked Template and the listed ids. The first two tests build on it:
 * one checks that the layer editor receives the pick, the other follows the editor through a save
 * and a gallery replacement of the template's sample photo. The third test reaches the same list
 * from the editor preview's More button instead. AppHost.stop runs after every test.
 */
package ixvelio.app.remove.template

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.insertlayer.ui.InsertLayerBottomSheet
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.picker.PickerAlbumsAndVideoTest.Gallery
import layer2.ImageItemView
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListItemView
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TemplateFeedTest {
    @After
    fun stop() = AppHost.stop()

    @Test
    fun homeFeedListsTheBackendTemplatesAndATapOpensTheLayerEditor() {
        // openFromHome returns the activity home moved to, the Template the list put under
        // "selectedTemplate", and the template ids in the list's order.
        val (editor, chosen, ids) = openFromHome()
        assertTrue("$editor", editor is LayerEditorActivity)
        // The id the list returned under "selectedTemplate" must reach the editor unchanged under
        // its "data" extra.
        assertEquals(chosen.id, editor.intent.getParcelableExtra<Template>("data")!!.id)
        // The tap in openFromHome hits the first TemplateListItemView on screen, so the chosen id
        // must be the first of templateController's items.
        assertEquals(ids.first(), chosen.id)
    }

    /** A home template opens with no crash and shows its http photo on the canvas and in the save; the photo replaced by a cut-out is no sample any more. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHomeTemplatesPhotoShowsAndOnceReplacedGetsTheFullMenu() {
        // Main-thread exceptions are collected instead of failing on the spot, and the last
        // assertion lists them all.
        val crashes = mutableListOf<Throwable>()
        // This replaces the process-wide default handler. Only exceptions on the main looper's
        // thread are kept, and any whose message contains "OpenGL" are skipped.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread == Looper.getMainLooper().thread && e.message?.contains("OpenGL") != true) crashes += e
        }
        // AppHost.followUntil is given a limit of 20 and a condition: the activity must be a
        // LayerEditorActivity holding at least one EditorMenuImageItem. The template's photo layer
        // is there only once the template has loaded.
        val editor = AppHost.followUntil(openFromHome().first, 20) {
            (it as? LayerEditorActivity)?.getLayerItems()?.filterIsInstance<EditorMenuImageItem>()?.isNotEmpty() == true
        } as LayerEditorActivity
        // single() fails the test unless the template has exactly one image layer.
        val photo = editor.getLayerItems().filterIsInstance<EditorMenuImageItem>().single()
        // Before any replacement the layer still points at the template's remote http photo.
        assertEquals("http", photo.uri.scheme)
        // The canvas view of a layer is looked up with the layer id used as its view id.
        val view = editor.getPreview().layerContainerView.findViewById<ImageItemView>(photo.layerId)
        AppHost.followUntil(editor, 10) { view.bitmap != null }
        // Once the photo's bitmap is drawn, the tap-to-replace hint shows over it.
        assertEquals(View.VISIBLE, view.binding.tapToReplace.visibility)

        // The save below runs as a subscriber, with both media read permissions granted.
        AppHost.subscribe(true)
        shadowOf(app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // galleryRow yields the byte stream that the shadow content resolver fills with the saved
        // image, which is decoded below.
        val saved = AppHost.galleryRow(shadowOf(editor.contentResolver))
        // save_available is the clickable child of the action button; performClick returns true
        // only if a click listener ran.
        assertTrue(editor.binding.actionButton.findViewById<View>(R.id.save_available).performClick())
        // A non-null saveImageResult in saveGalleryState marks the save as done.
        AppHost.followUntil(editor, 10) { editor.viewModel.saveGalleryState.value.saveImageResult != null }
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // The transform's centerX and centerY are fractions of the canvas, so scaling them by the
        // image size finds the photo's centre. For example, centerX 0.5 on a 1080-wide image
        // samples column 540.
        val at = editor.getLayerTransform(photo.layerId)!!
        // The stand-in's photo: an opaque square of the category's hue, unlike the canvas colour.
        val square = image.getPixel((at.centerX * image.width).toInt(), (at.centerY * image.height).toInt())
        val background = Color.parseColor(editor.getLayerController().backgroundItem.color)
        // The pixel's hex is the failure message. An opaque pixel that differs from the background
        // proves the photo was drawn into the saved image.
        assertTrue(Integer.toHexString(square), Color.alpha(square) == 255 && !AppHost.near(square, background))
        AppHost.follow(editor, 1)
        // Dialogs left after the save are dismissed so the layer menu steps below work on the
        // editor itself.
        editor.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }

        // Replace: a gallery photo, cut out by the stand-in, takes the sample's place.
        Gallery.photos = listOf(7L to "Camera")
        // Registering Gallery under MediaStore.AUTHORITY lets the insert-layer sheet list that
        // photo.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        editor.selectLayer(photo.layerId, false)
        AppHost.follow(editor, 1)
        val menu = editor.binding.menuImage.binding
        // A selected sample layer shows the sample bar, which holds the Replace button.
        assertEquals(View.VISIBLE, menu.llSample.visibility)
        assertTrue(menu.btnSampleReplace.performClick())
        // Two rounds give InsertLayerBottomSheet time to be added before it is looked up with
        // single().
        AppHost.follow(editor, 2)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<InsertLayerBottomSheet>().single()
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rcvList)
        AppHost.follow(editor, 1)
        val picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        // This finds the grid cell whose SnapImageEpoxyModel points at the id-7 image and taps it;
        // single fails if no cell or several cells match.
        assertTrue(AppHost.tap((0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) as EpoxyViewHolder }
            .single { (it.model as? SnapImageEpoxyModel)?.imageUri == picked }.itemView))
        // Every activity started from here is recorded. The editor seeds the list, and the cut-out
        // screen is found in it afterwards.
        val started = mutableListOf<Activity>(editor)
        // The loop runs for at most 300 steps. Each step sleeps 20 ms of real time for background
        // work, idles the main looper by 100 ms and launches any newly started activity. It stops
        // early once a DetectAndRemoveBackgroundActivity is finishing, that is, once it has set
        // its result.
        for (step in 0 until 300) {
            if (started.any { it is DetectAndRemoveBackgroundActivity && it.isFinishing }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app()).nextStartedActivity?.let { started += AppHost.start(it) }
        }
        val detect = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single()
        // The detect screen's result code and intent are passed to the editor by hand, so the
        // editor receives the cut-out result.
        shadowOf(editor).receiveResult(detect.intent, shadowOf(detect).resultCode, shadowOf(detect).resultIntent)
        AppHost.follow(editor, 1)

        val replaced = editor.findLayerById(photo.layerId) as EditorMenuImageItem
        // After the cut-out, the layer points at a local file and is no longer flagged as a
        // sample.
        assertEquals("file", replaced.uri.scheme)
        assertFalse(replaced.isSample)
        editor.selectLayer(photo.layerId, false)
        AppHost.follow(editor, 1)
        // With no sample left, the sample bar hides and the full image menu's scroll view shows.
        assertEquals(View.GONE, menu.llSample.visibility)
        assertEquals(View.VISIBLE, editor.binding.menuImage.scrollView.visibility)
        // Backing out of the layer menu returns to the canvas, where the replaced photo no longer
        // shows the hint.
        editor.onBackPressed()
        AppHost.follow(editor, 1)
        val shown = editor.getPreview().layerContainerView.findViewById<ImageItemView>(photo.layerId)
        assertEquals(View.GONE, shown.binding.tapToReplace.visibility)
        // Comparing against an empty list makes the failure message print every main-thread
        // exception caught during the flow.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Home's Templates row, its list and a tap on the first template: the screen the home hands the pick to. */
    private fun openFromHome(): Triple<Activity, Template, List<String>> {
        // BackendStandIn serves the templates; the assertions below expect its "new_arrivals",
        // "portrait" and "food" entries.
        BackendStandIn.start()
        val app = app()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        AppHost.online()
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Templates")
        // Home opens the list for a result. request keeps that intent so the list's result can be
        // routed back to home below.
        val request = shadowOf(home).nextStartedActivityForResult
        val list = AppHost.start(request.intent)
        val fragment = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        // The wait ends only when the controller has items and at least one TemplateListItemView
        // is attached, so the tap below has a target.
        AppHost.followUntil(list) { fragment.templateController.items.isNotEmpty() && AppHost.views(it.window.decorView, TemplateListItemView::class.java).isNotEmpty() }
        val ids = fragment.templateController.items.map { it.template.id }
        // containsAll allows extra templates in any order. Each expected id is a category id from
        // the next line followed by "-1".
        assertTrue("$ids", ids.containsAll(listOf("new_arrivals-1", "portrait-1", "food-1")))
        assertTrue(fragment.categoryController.items.map { it.id }.containsAll(listOf("new_arrivals", "portrait", "food")))

        val first = AppHost.views(list.window.decorView, TemplateListItemView::class.java).first()
        assertTrue(AppHost.tap(first))
        // Picking a template sets the list's result and finishes it.
        assertTrue(list.isFinishing)
        val chosen = shadowOf(list).resultIntent.getParcelableExtra<Template>("selectedTemplate")!!
        // The list's result intent is handed to home with RESULT_OK under the original request's
        // intent, as though the list had returned.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        // Two rounds let home start the screen it hands the template to; that screen is what the
        // Triple returns first.
        return Triple(AppHost.follow(home, 2), chosen, ids)
    }

    private fun app() = RuntimeEnvironment.getApplication()

    @Test
    fun previewMoreOpensTheTemplateListAndAPickCutsThePhotoOutForIt() {
        // BackendStandIn is started so the preview has templates to load.
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // A plain white 64x48 photo goes in through the "editor_preview" pick.
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The preview counts as ready once its tool helper's uiState holds a non-empty templates
        // list.
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 30) {
            (it as? EditorPreviewActivity)?.getToolHelper()?.uiState?.value?.templates?.isNotEmpty() == true
        } as EditorPreviewActivity
        // The Templates tab is found by its label text; single fails if that tab is missing or
        // appears twice.
        val templatesTab = AppHost.views(preview.binding.toolTabs, TextView::class.java)
            .single { it.text == app.getString(R.string.editor_preview_tab_templates) }
        assertTrue(templatesTab.performClick())
        AppHost.follow(preview, 1)
        assertTrue(preview.binding.menuView.findViewById<android.view.View>(R.id.more_button).performClick())

        val request = shadowOf(preview).nextStartedActivityForResult
        val list = AppHost.start(request.intent)
        val fragment = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        AppHost.followUntil(list) { AppHost.views(it.window.decorView, TemplateListItemView::class.java).isNotEmpty() }
        // The list's categories must equal the preview's templates, id for id and in the same
        // order.
        assertEquals(preview.getToolHelper().uiState.value.templates.map { it.id }, fragment.categoryController.items.map { it.id })
        assertTrue(AppHost.tap(AppHost.views(list.window.decorView, TemplateListItemView::class.java).first()))
        val chosen = shadowOf(list).resultIntent.getParcelableExtra<Template>("selectedTemplate")!!
        shadowOf(preview).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)

        // No cut-out yet: the chosen template is selected and the photo goes to the cut-out first.
        assertEquals(chosen.id, preview.getToolHelper().uiState.value.selectedTemplate?.id)
        // One round after the pick, the preview has moved on to DetectAndRemoveBackgroundActivity.
        assertTrue(AppHost.follow(preview, 1) is DetectAndRemoveBackgroundActivity)
    }
}
