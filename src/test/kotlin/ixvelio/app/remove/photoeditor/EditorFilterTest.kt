package ixvelio.app.remove.photoeditor

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterItemView
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photoeditor.callbacks.EditorFilterState
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorFilterTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    private fun filterCards(view: View): List<FilterItemView> = when (view) {
        is FilterItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { filterCards(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A photo picked for the editor opens the editor on the filter menu; tapping a filter puts it
     * on the picture and records it in the edit history.
     */
    @Test
    fun aPickedPhotoOpensInTheEditorAndTakesThePickedFilter() {
        // GPUImage asks for OpenGL ES 2; the device reports it (the drawing itself can't run here).
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val picker = AppHost.start(Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "editor")) as ImagePickerActivity

        picker.onImageSelected(Uri.fromFile(photo), false)
        val editor = AppHost.follow(picker)

        assertTrue("$editor", editor is EditorActivity)
        editor as EditorActivity
        assertNotNull("the picked photo is loaded", editor.viewModel.sourceBitmap)
        assertEquals(View.VISIBLE, editor.toolMenuView.menuFilter.visibility)

        val grayscale = filterCards(editor.toolMenuView.menuFilter).first { it.binding.title.text == "Grayscale" }
        grayscale.performClick()
        AppHost.follow(editor, 1)

        assertTrue(editor.photoEditorView.filter is GPUImageGrayscaleFilter)
        val state = editor.viewModel.getToolState() as EditorFilterState
        assertEquals("grayscale", state.filterState!!.filterId)
    }
}
