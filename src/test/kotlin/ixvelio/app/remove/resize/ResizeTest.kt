/*
 * Drives the resize screen under Robolectric. The test writes a small red PNG into the cache and
 * starts ResizeActivity with a ResizeData that holds a 1080 × 1080 ratio, a background item and
 * that file's path. After the main looper is idled, it picks the Story item and Fill, checks the
 * size label and taps Done. It then reads the activity's result through its shadow and advances
 * the looper clock to see the screen close.
 */
package ixvelio.app.remove.resize

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResizeTest {
    @After
    fun stop() = AppHost.stop()

    /** Story with Fill on a square canvas: Done hands back both sizes and the mode, shows success and closes. */
    @Test
    fun aChosenSizeAndModeComeBackToTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        // The file has to exist on disk because ResizeData carries only its path; its 40×40 red
        // content is never checked.
        val preview = File(app.cacheDir, "resize_preview.png")
        preview.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val data = ResizeActivity.ResizeData(
            AspectRatio(1080, 1080),
            EditorMenuBackgroundItem(color = "#ffffff", title = "Background", layerId = 1),
            // As the editor's temp PNG: a path without a scheme (ImageUtils.saveTempBitmap).
            Uri.parse(preview.path),
        )
        val screen = AppHost.start(Intent(app, ResizeActivity::class.java).putExtra("data", data)) as ResizeActivity
        // Idling runs the queued main-thread work, so the item views exist before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle()

        // single fails the test if no item, or more than one, is titled Story.
        val story = AppHost.views(screen.binding.itemsView, ResizeItemView::class.java).single { it.item.title == "Story" }
        story.performClick()
        screen.binding.tvFill.performClick()
        // The width of the 1080 square stays and Story sets the height, so 1080 × 16 / 9 gives
        // 1920.
        assertEquals("Image size: 1080 × 1920", screen.binding.sizeLabel.text.toString())
        screen.binding.tvDone.performClick()

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The two results are compared through ResizeResult's equals: original ratio, chosen size,
        // and the mode name as a string.
        assertEquals(
            ResizeActivity.ResizeResult(AspectRatio(1080, 1080), AspectRatio(1080, 1920), "FILL"),
            result.resultIntent.getParcelableExtra<ResizeActivity.ResizeResult>("data"),
        )
        assertEquals(View.VISIBLE, screen.binding.messageSuccess.visibility)
        // The screen closes only after a delay, so the paused looper's clock is moved two seconds
        // ahead to run delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screen.isFinishing)
    }
}
