package ixvelio.app.remove.template

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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

@RunWith(RobolectricTestRunner::class)
class TemplateFeedTest {
    @After
    fun stop() = AppHost.stop()

    @Test
    fun homeFeedListsTheBackendTemplatesAndATapOpensTheLayerEditor() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        AppHost.online()
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Templates")
        val request = shadowOf(home).nextStartedActivityForResult
        val list = AppHost.start(request.intent)
        val fragment = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        AppHost.followUntil(list) { fragment.templateController.items.isNotEmpty() && AppHost.views(it.window.decorView, TemplateListItemView::class.java).isNotEmpty() }
        val ids = fragment.templateController.items.map { it.template.id }
        assertTrue("$ids", ids.containsAll(listOf("new_arrivals-1", "portrait-1", "food-1")))
        assertTrue(fragment.categoryController.items.map { it.id }.containsAll(listOf("new_arrivals", "portrait", "food")))

        val first = AppHost.views(list.window.decorView, TemplateListItemView::class.java).first()
        assertTrue(AppHost.tap(first))
        assertTrue(list.isFinishing)
        val chosen = shadowOf(list).resultIntent.getParcelableExtra<Template>("selectedTemplate")!!
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        val editor = AppHost.follow(home, 2)
        assertTrue("$editor", editor is LayerEditorActivity)
        assertEquals(chosen.id, editor.intent.getParcelableExtra<Template>("data")!!.id)
        assertEquals(ids.first(), chosen.id)
    }

    @Test
    fun previewMoreOpensTheTemplateListAndAPickCutsThePhotoOutForIt() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 30) {
            (it as? EditorPreviewActivity)?.getToolHelper()?.uiState?.value?.templates?.isNotEmpty() == true
        } as EditorPreviewActivity
        val templatesTab = AppHost.views(preview.binding.toolTabs, TextView::class.java)
            .single { it.text == app.getString(R.string.editor_preview_tab_templates) }
        assertTrue(templatesTab.performClick())
        AppHost.follow(preview, 1)
        assertTrue(preview.binding.menuView.findViewById<android.view.View>(R.id.more_button).performClick())

        val request = shadowOf(preview).nextStartedActivityForResult
        val list = AppHost.start(request.intent)
        val fragment = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        AppHost.followUntil(list) { AppHost.views(it.window.decorView, TemplateListItemView::class.java).isNotEmpty() }
        assertEquals(preview.getToolHelper().uiState.value.templates.map { it.id }, fragment.categoryController.items.map { it.id })
        assertTrue(AppHost.tap(AppHost.views(list.window.decorView, TemplateListItemView::class.java).first()))
        val chosen = shadowOf(list).resultIntent.getParcelableExtra<Template>("selectedTemplate")!!
        shadowOf(preview).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)

        // No cut-out yet: the chosen template is selected and the photo goes to the cut-out first.
        assertEquals(chosen.id, preview.getToolHelper().uiState.value.selectedTemplate?.id)
        assertTrue(AppHost.follow(preview, 1) is DetectAndRemoveBackgroundActivity)
    }
}
