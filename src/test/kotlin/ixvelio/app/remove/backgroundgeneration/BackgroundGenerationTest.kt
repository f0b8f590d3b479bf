/*
 * Runs the AI background screen end to end on a 64x48 photo with a red square, which is cut out
 * before its AI background button is tapped. generatedBackgrounds returns the screen once it holds
 * four requested templates and has bound a background item. Each test then takes a different
 * branch from there. Confirming a background starts the layer editor with a 4x upscaled image.
 * "Generate more" for a free user starts the premium plans. Picking Story rebuilds every template
 * in a 1080x1920 frame.
 */
package ixvelio.app.remove.backgroundgeneration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.ResizeBackgroundGenerationBottomSheet
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeItemView
import app.template.dialog.BackgroundGenerationConfirmDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.GenerateBackgroundItemView
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.GenerateMoreItemView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundGenerationTest {
    @After
    fun stop() = AppHost.stop()

    /** The AI background screen shows four generated backgrounds behind the cut-out; one confirmed is upscaled 4x and goes to the layer editor. */
    @Test
    fun theCutOutGetsGeneratedBackgroundsOfItsOwnShape() {
        val screen = generatedBackgrounds()
        // requestedTemplates is read with !!, which is only safe because generatedBackgrounds
        // waited for exactly four templates.
        val generated = screen.toolHelper.requestedTemplates!!
        assertEquals(4, generated.size)
        // The four backgrounds and "generate more".
        assertEquals(5, screen.binding.recyclerView.adapter!!.itemCount)
        // Each template's background is a file on disk, so decoding it yields the generated pixels
        // that the checks below inspect.
        val images = generated.map { BitmapFactory.decodeFile(it.background!!.image!!.path) }
        for (image in images) {
            // The source photo is 64x48, so every background must keep the 1.333 ratio within
            // 0.05. For example, 128x96 passes and 128x128 fails.
            assertEquals(64.0 / 48, image.width.toDouble() / image.height, 0.05)
            // The centre, at (32, 24) on a 64x48 image, lies inside the red square drawn at x
            // 20–43 and y 12–35. This check therefore requires the cut-out to sit over the middle
            // of every background. On failure the message prints the pixel in hex.
            val centre = image.getPixel(image.width / 2, image.height / 2)
            assertTrue("centre %08x".format(centre), Color.red(centre) > 200 && Color.green(centre) < 60)
        }
        // Pixel (1, 1) lies outside the red square, so this check requires the first two
        // backgrounds to differ where no cut-out covers them.
        assertNotEquals(images[0].getPixel(1, 1), images[1].getPixel(1, 1))

        // The first bound background item is clicked. Idling the main looper lets the confirm
        // dialog's fragment be added before it is looked up.
        AppHost.views(screen.binding.recyclerView, GenerateBackgroundItemView::class.java).first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<BackgroundGenerationConfirmDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_try_now).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var editor: Intent? = null
        // The editor is not started within a single idle. Each round looks for a started activity,
        // sleeps 20 ms of real time so work off the main looper can progress, then advances the
        // main looper by 100 ms. There are at most 300 rounds; if none succeeds, editor stays null
        // and the !! below fails.
        for (step in 0 until 300) {
            editor = app.nextStartedActivity
            if (editor != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals("ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity", editor!!.component!!.className)
        // The template reaches the editor under the "data" extra, and its background file is the
        // upscaled image.
        val upscaled = BitmapFactory.decodeFile(editor.getParcelableExtra<Template>("data")!!.background!!.image!!.path)
        // The expected size is four times images[0], the first generated background, which is
        // taken to match the first item clicked above.
        assertEquals(images[0].width * 4, upscaled.width)
        assertEquals(images[0].height * 4, upscaled.height)
    }

    /** "Generate more" without a subscription opens the premium plans instead of generating. */
    @Test
    fun generateMoreWithoutASubscriptionOpensThePlans() {
        val screen = generatedBackgrounds()
        val list = screen.binding.recyclerView
        // "Generate more" ends the list once the first backgrounds are in.
        AppHost.followUntil(screen, 10) {
            // Because the scroll sits inside the condition, it is repeated on every check. The
            // last position is bound even when items arrive between checks, and the condition
            // holds once a GenerateMoreItemView is attached.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppHost.views(list, GenerateMoreItemView::class.java).isNotEmpty()
        }
        val more = AppHost.views(list, GenerateMoreItemView::class.java).single()
        assertEquals("Generate 2 more", more.binding.title.text.toString())
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The click must start the plans activity, and the count must stay at four, so no further
        // generation was requested.
        assertEquals(PremiumPlanActivity::class.java.name, next.component!!.className)
        assertEquals(4, screen.toolHelper.requestedTemplates!!.size)
    }

    /** Story (9:16) in Resize, tapped in the top bar of a phone's screen, generates the backgrounds again in a 9:16 frame with the cut-out fitted to its width. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aNewSizeHasTheBackgroundsGeneratedAgainInIt() {
        val screen = generatedBackgrounds()
        // These are the first round's ids. The wait below ends only when none of them remains,
        // meaning every template was replaced.
        val before = screen.toolHelper.requestedTemplates!!.map { it.id }
        assertTrue(AppHost.reachable(screen.binding.tvResize))
        AppHost.touch(screen.binding.tvResize)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ResizeBackgroundGenerationBottomSheet>().single()
        val sizes = sheet.requireView().findViewById<RecyclerView>(R.id.rcv_options)
        // Scrolling to position 2 and idling binds that option before the lookup. single then
        // fails unless exactly one bound item is titled Story.
        sizes.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.views(sizes, ResizeItemView::class.java).single { it.item.title == "Story" }.performClick()
        AppHost.followUntil(screen, 60) { screen.toolHelper.requestedTemplates!!.none { it.id in before } }
        for (template in screen.toolHelper.requestedTemplates!!) {
            // With the 64x48 cut-out fitted to the 1080 width of a 1080x1920 frame, the height is
            // 1080 × 48 / 64 = 810.
            assertEquals(AspectRatio(1080, 1920), template.aspectRatio)
            assertEquals(1080f, template.background!!.image!!.width)
            assertEquals(810f, template.background!!.image!!.height)
        }
    }

    /** A photo with a red square on white, cut out, then its AI background screen once four backgrounds are in. */
    private fun generatedBackgrounds(): BackgroundGenerationActivity {
        // The photo is white with a 24x24 red square from x 20 to 43 and y 12 to 35.
        val cutOut = AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
        cutOut.binding.aiBackgroundButton.performClick()
        // The cast is only safe because the condition accepts nothing but a
        // BackgroundGenerationActivity. requestedTemplates is read null-safely because it may not
        // exist yet. The condition needs both four templates and at least one bound background
        // item.
        return AppHost.followUntil(cutOut, 60) {
            it is BackgroundGenerationActivity && it.toolHelper.requestedTemplates?.size == 4 &&
                AppHost.views(it.binding.recyclerView, GenerateBackgroundItemView::class.java).isNotEmpty()
        } as BackgroundGenerationActivity
    }
}
