/*
 * Tests of resizing the editor's canvas through ResizeActivity with the Story size and Fill mode.
 * resizeToStoryFill taps Resize, checks the data the editor sends, runs the resize screen by hand
 * and delivers its result back to the editor. saveAsSubscriber subscribes, saves and decodes the
 * picture written to the gallery row. The tests check layer transforms and undo after a resize,
 * opaque pixels across the saved 1080 × 1920 picture with a plain or a generated background, and
 * that no GalreLorView holds a recycled bitmap after undo, generate, resize and opacity steps.
 * NATIVE graphics mode makes bitmaps hold real rendered pixels.
 */
package ixvelio.app.remove.layer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import galrelor.GalreLorView
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustItemView
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeItemView
import app.editor.menu.EditorMenuItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerResizeTest {
    @After
    fun stop() = AppHost.stop()

    /** A Story resize with Fill gives the canvas that size with each layer scaled to cover it, and undo brings both back. */
    @Test
    fun theResizeScreensSizeResizesTheCanvasAndFitsTheLayers() {
        val (editor, template) = LayerEditorTest().openTemplate()
        // Records each layer's transform by id before the resize.
        val before = editor.getLayerItems().filterIsInstance<EditorMenuItem>().associate { it.layerId to editor.getLayerTransform(it.layerId)!! }

        resizeToStoryFill(editor, template)

        assertEquals(AspectRatio(1080, 1920), editor.aspectRatio)
        // The template's canvas scaled to cover 1080 x 1920 keeps its ratio: its width over the new one.
        val old = template.aspectRatio
        // fitted is the width the old canvas takes when scaled to cover 1080 × 1920. For a 1080 ×
        // 1350 canvas, 1920 × 1080 / 1350 = 1536, which is more than 1080, so fitted is 1536.
        val fitted = maxOf(1080f, 1920f * old.width / old.height)
        before.forEach { (id, was) ->
            val now = editor.getLayerTransform(id)!!
            assertEquals(1080, now.aspectWidth)
            // A centre's distance from the middle grows by fitted / 1080. With fitted 1536, a
            // layer at 0.6 moves to 0.1 × 1536 / 1080 + 0.5 ≈ 0.642.
            assertEquals((was.centerX - 0.5f) * fitted.toInt() / 1080 + 0.5f, now.centerX, 0.001f)
            // The scale grows by the truncated fitted width over the layer's old aspectWidth;
            // scale 0.5 at width 1080 with fitted 1536 gives about 0.711.
            assertEquals(was.scaleX * fitted.toInt() / was.aspectWidth, now.scaleX, 0.001f)
        }

        // Undo resizes back with the other mode: the template's size, the layers where they were.
        assertEquals(true, AppHost.tap(editor.binding.undo))
        AppHost.follow(editor, 2)
        assertEquals(old, editor.aspectRatio)
        before.forEach { (id, was) ->
            val now = editor.getLayerTransform(id)!!
            // Positions come back within 0.005, and scales within 1% of their old values.
            assertEquals(was.centerX, now.centerX, 0.005f)
            assertEquals(was.scaleX, now.scaleX, was.scaleX * 0.01f)
        }
    }

    private fun resizeToStoryFill(editor: LayerEditorActivity, template: Template) {
        assertEquals(true, AppHost.tap(editor.binding.menuMain.findViewById(R.id.btn_resize)))
        AppHost.follow(editor, 2)
        // The editor's request to ResizeActivity is read back from the shadow rather than launched
        // by Android.
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ResizeActivity::class.java.name, started.intent.component!!.className)
        // The request must carry the template's ratio, the background layer's id and a preview
        // file that decodes.
        val data = started.intent.getParcelableExtra<ResizeActivity.ResizeData>("data")!!
        assertEquals(template.aspectRatio, data.aspectRatio)
        assertEquals(editor.getLayerController().backgroundItem.layerId, data.background.layerId)
        assertNotNull(BitmapFactory.decodeFile(data.preview.path))

        // The resize screen is started by hand from the recorded intent.
        val screen = AppHost.start(started.intent) as ResizeActivity
        AppHost.follow(screen, 1)
        // The Story item is chosen by its title, then Fill and Done are clicked in that order.
        val story = AppHost.views(screen.binding.itemsView, ResizeItemView::class.java).single { it.item.title == "Story" }
        story.performClick()
        screen.binding.tvFill.performClick()
        screen.binding.tvDone.performClick()
        val result = shadowOf(screen).resultIntent.getParcelableExtra<ResizeActivity.ResizeResult>("data")!!
        assertEquals(AspectRatio(1080, 1920), result.newAspectRatio)
        // The screen's result intent reaches the editor as RESULT_OK.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        AppHost.follow(editor, 2)
    }

    /** After a Fill resize the saved 1080 x 1920 picture has no transparent band: the background follows the canvas. */
    @Test
    fun aFillResizeSavesWithTheBackgroundCoveringTheNewCanvas() {
        val (editor, template) = LayerEditorTest().openTemplate()
        resizeToStoryFill(editor, template)
        // The background is scaled as the layers are: the old canvas scaled to cover the new one.
        val fitted = maxOf(1080f, 1920f * template.aspectRatio.width / template.aspectRatio.height)
        // The background's scale must be the truncated fitted width over the old width; a 1080 ×
        // 1350 template gives 1536 / 1080 ≈ 1.42.
        assertEquals(fitted.toInt().toFloat() / template.aspectRatio.width, editor.getLayerTransform(editor.getPreview().backgroundId)!!.scaleX, 0.01f)
        val image = saveAsSubscriber(editor)
        // Points near the corners, the edges and the middle of the 1080 × 1920 picture must have
        // alpha 255, fully opaque.
        for (y in listOf(5, 150, 1800, 1915)) for (x in listOf(5, 540, 1075)) {
            assertEquals("alpha at $x,$y", 255, Color.alpha(image.getPixel(x, y)))
        }
    }

    /** A generated background, then a Fill resize: the saved picture has no transparent edge, the image covers the new canvas. */
    @Test
    fun aFillResizeAfterGenerateSavesWithTheGeneratedBackgroundCoveringTheNewCanvas() {
        val editor = BackgroundMenuTest().openBackgroundMenu(1)
        // The background menu's template must be 1080 × 1350 before generating.
        assertEquals(AspectRatio(1080, 1350), editor.template.aspectRatio)
        val background = editor.getLayerController().backgroundItem
        assertTrue(editor.binding.menuBackground.binding.generateBackground.performClick())
        // The test waits first for the generated uri on the layer item, then for the canvas's
        // background bitmap.
        AppHost.followUntil(editor, 30) { (editor.findLayerById(background.layerId) as EditorMenuBackgroundItem).uri != null }
        AppHost.awaitThat { editor.getPreview().layerContainerView.backgroundView.bitmap != null }
        AppHost.follow(editor, 1)
        resizeToStoryFill(editor, editor.template)

        val image = saveAsSubscriber(editor)
        // The sampled points include the outermost rows and columns, 0, 1079 and 1919, where a
        // transparent band would show.
        for (x in listOf(0, 1, 540, 1078, 1079)) for (y in listOf(0, 1, 5, 960, 1914, 1918, 1919)) {
            assertEquals("alpha at $x,$y", 255, Color.alpha(image.getPixel(x, y)))
        }
        // The generated picture's top, the style's colour, is at the new canvas's top edge.
        val top = background.generationStyleId!!.hashCode()
        for (shift in listOf(0, 8, 16)) assertEquals((top shr shift and 255).toFloat(), (image.getPixel(540, 0) shr shift and 255).toFloat(), 8f)
    }

    /** An inserted graphic dragged and undone, a generated background, a Fill resize, then the graphic's opacity set and undone: every layer keeps a picture of its own. */
    @Test
    fun noLayerHoldsARecycledPictureAfterUndoGenerateResizeOrAnUndoneOpacity() {
        val editor = LayerEditorTest().openTemplate(1).first
        val canvas = editor.getPreview().layerContainerView
        // A null bitmap fails as well, because null == false is false.
        fun assertUsable(step: String) = AppHost.views(canvas, GalreLorView::class.java).forEach {
            assertTrue("$step: layer ${it.id}", it.bitmap?.isRecycled == false)
        }
        val ids = editor.getLayerItems().filterIsInstance<EditorMenuItem>().map { it.layerId }
        assertTrue(AppHost.tap(InsertGraphicTest().openTab(editor, R.string.insert_layer_tab_graphic, R.id.rcv_list).getChildAt(0)))
        // The new graphic is the one layer whose id was not in the list taken before the insert.
        AppHost.followUntil(editor, 30) { editor.getLayerItems().size > ids.size }
        val graphic = canvas.findViewById<GalreLorView>(editor.getLayerItems().filterIsInstance<EditorMenuItem>().single { it.layerId !in ids }.layerId)
        AppHost.awaitThat { graphic.bitmap != null }
        val at = editor.getLayerTransform(graphic.id)!!
        // The graphic is dragged 50 px to the right and then undone, checking that the undo leaves
        // every layer with a usable picture.
        LayerEditorTest().drag(editor.getPreview().findViewById(R.id.touch_view), at.centerX * canvas.width, at.centerY * canvas.height, at.centerX * canvas.width + 50f, at.centerY * canvas.height)
        AppHost.follow(editor, 1)
        assertTrue(AppHost.tap(editor.binding.undo))
        AppHost.follow(editor, 1)
        assertUsable("undo")

        val down = SystemClock.uptimeMillis()
        val touch = editor.getPreview().findViewById<View>(R.id.touch_view)
        // A tap at (4, 4), near the canvas's top-left corner, comes before the background menu's
        // generate button is used.
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 4f, 4f, 0))
        touch.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, 4f, 4f, 0))
        AppHost.follow(editor, 1)
        assertTrue(AppHost.tap(editor.binding.menuBackground.binding.generateBackground))
        AppHost.followUntil(editor, 30) { editor.getLayerController().backgroundItem.uri != null }
        AppHost.awaitThat { canvas.backgroundView.bitmap != null }
        AppHost.follow(editor, 1)
        assertUsable("generate")
        resizeToStoryFill(editor, editor.template)
        assertUsable("resize")

        editor.selectLayer(graphic.id, false)
        AppHost.follow(editor, 1)
        assertTrue(AppHost.tap(editor.binding.menuImage.binding.optionAdjust))
        AppHost.follow(editor, 1)
        val menu = editor.binding.subMenuAdjust
        // The adjust list is scrolled so that the opacity item is among the bound views before it
        // is looked up by title.
        menu.findViewById<RecyclerView>(R.id.menu).scrollToPosition(6)
        AppHost.follow(editor, 1)
        assertTrue(AppHost.tap(AppHost.views(menu, AdjustItemView::class.java).single { it.title == editor.getString(R.string.edit_background_label_opacity) }))
        val slider = menu.findViewById<SnapSlider>(R.id.slider)
        val start = SystemClock.uptimeMillis()
        // The three slider events share one down time and one event time: a down at 90% of the
        // width, then a move and an up at 30%.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.3f, MotionEvent.ACTION_UP to 0.3f)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(start, start + 50L, action, slider.width * x, slider.height / 2f, 0))
        }
        AppHost.follow(editor, 1)
        // The slide must leave the opacity value below 50.
        assertTrue(editor.findLayerById(graphic.id)!!.adjusts.single { it.id == "opacity" }.value < 50f)
        assertTrue(AppHost.tap(editor.binding.undo))
        AppHost.follow(editor, 1)
        assertUsable("opacity undone")
    }

    private fun saveAsSubscriber(editor: LayerEditorActivity): Bitmap {
        // AppHost.subscribe(true) runs before the save; the object galleryRow returns supplies the
        // saved bytes through toByteArray and size.
        AppHost.subscribe(true)
        val saved = AppHost.galleryRow(shadowOf(editor.contentResolver))
        assertTrue(editor.binding.actionButton.findViewById<View>(R.id.save_available).performClick())
        // The wait, with a limit of 10, ends when the view model's save state has a
        // saveImageResult.
        AppHost.followUntil(editor, 10) { editor.viewModel.saveGalleryState.value.saveImageResult != null }
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(1080, image.width)
        assertEquals(1920, image.height)
        return image
    }
}
