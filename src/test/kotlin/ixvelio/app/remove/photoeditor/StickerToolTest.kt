package ixvelio.app.remove.photoeditor

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemView
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorItemView
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemView
import layer.StickerLayerView
import layer.TextLayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import photoeditor.callbacks.EditorGraphicState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StickerToolTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** The editor on a picked 64x48 red photo, with the tool titled [title] tapped. */
    private fun openTool(title: String): EditorActivity {
        BackendStandIn.start()
        // Robolectric never loads javax.* into its sandbox, so the cropper's EGL texture query dies: its field gets the 2048 px default.
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val picker = AppHost.pickPhoto("editor", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val editor = AppHost.follow(picker) as EditorActivity
        val tools = editor.binding.mainBottomNavigation
        (0 until tools.childCount).map { tools.getChildAt(it) as EditorItemView }
            .first { it.binding.title.text == title }.performClick()
        return editor
    }

    private fun rect(view: View) = IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** A finger put down at ([x], [y]) in the window and moved by ([dx], [dy]) in steps of at most 5 px, as a phone's touch events come, before it is lifted: sent through the window. */
    private fun touch(editor: EditorActivity, x: Float, y: Float, dx: Float = 0f, dy: Float = 0f) {
        val down = SystemClock.uptimeMillis()
        val steps = ceil(max(abs(dx), abs(dy)) / 5f).toInt().coerceAtLeast(1)
        fun send(action: Int, step: Int) {
            editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step / steps, y + dy * step / steps, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        if (dx != 0f || dy != 0f) for (step in 1..steps) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, steps)
    }

    /** The layer's [content] shows inside its frame, over the picture; a finger put on it moves the layer by its distance. */
    private fun showsAndFollowsADrag(editor: EditorActivity, layer: View, content: View) {
        AppHost.awaitThat { content.width > 0 }
        val picture = rect(editor.photoEditorView.graphicView.imageView)
        assertTrue("${rect(content)} in ${rect(layer)}", rect(layer).contains(rect(content)) && !rect(content).isEmpty)
        assertTrue("${rect(layer)} over $picture", picture.contains(rect(layer)))
        val bounding = layer.findViewById<View>(R.id.view_bounding)
        assertTrue("the boundary goes around it", bounding.isShown && rect(bounding).contains(rect(content)))
        val at = rect(content)
        touch(editor, at.exactCenterX(), at.exactCenterY(), 100f, 60f)
        assertEquals(100f to 60f, layer.translationX to layer.translationY)
    }

    /** A tapped sticker from the backend's groups shows over the picture and follows a drag, and a subscriber's save draws it where it was moved. */
    @Test
    fun aStickerPickedOnTheStickerToolShowsMovesAndIsDrawnWhereMoved() {
        val editor = openTool("Stickers")
        AppHost.followUntil(editor, 60) { AppHost.views(editor.toolMenuView.menuSticker, StickerItemView::class.java).isNotEmpty() }
        assertEquals(EditorTool.STICKERS, editor.viewModel.currentTool())
        val item = rect(AppHost.views(editor.toolMenuView.menuSticker, StickerItemView::class.java).first())
        touch(editor, item.exactCenterX(), item.exactCenterY())
        AppHost.followUntil(editor, 30) { AppHost.views(editor.photoEditorView.graphicView, StickerLayerView::class.java).isNotEmpty() }
        val layer = AppHost.views(editor.photoEditorView.graphicView, StickerLayerView::class.java).single()
        assertEquals(listOf(layer.id), (editor.viewModel.getToolState() as EditorGraphicState).item.viewIds)
        val image = layer.objectView
        AppHost.awaitThat { image.width > 0 }
        // The screen shows the sticker's own colour at its middle.
        val root = editor.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val middle = rect(image)
        val sticker = layer.bitmap.getPixel(layer.bitmap.width / 2, layer.bitmap.height / 2)
        assertTrue(AppHost.near(screen.getPixel(middle.centerX(), middle.centerY()), sticker))
        showsAndFollowsADrag(editor, layer, image)

        AppHost.subscribe(true)
        val saved = AppHost.galleryRow(shadowOf(app.contentResolver))
        editor.binding.counterView.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(editor, 2)
        val picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(64 to 48, picture.width to picture.height)
        // The drag in picture pixels: the picture is shown across the layer area's width.
        val scale = 64f / editor.photoEditorView.graphicView.graphicContainer.width
        assertTrue("the picture stays red at the centre", Color.green(picture.getPixel(32, 24)) < 60)
        assertTrue("the sticker is drawn where it was moved", Color.green(picture.getPixel((32 + 100 * scale).toInt(), (24 + 60 * scale).toInt())) > 60)
    }

    /** A text style's layer shows its text over the picture and follows a drag; a tap on its close handle removes it. */
    @Test
    fun aTextLayerShowsMovesAndItsCloseHandleRemovesIt() {
        val (editor, layer) = textLayer()
        showsAndFollowsADrag(editor, layer, layer.objectView)
        assertTrue("a drag opens no text input", editor.supportFragmentManager.fragments.none { it is TextInputDialogFragment })

        val close = rect(layer.closeIconView)
        touch(editor, close.exactCenterX(), close.exactCenterY())
        AppHost.follow(editor, 1)
        assertTrue(AppHost.views(editor.photoEditorView.graphicView, TextLayerView::class.java).isEmpty())
        assertEquals(emptyList<Int>(), (editor.viewModel.getToolState() as EditorGraphicState).item.viewIds)
    }

    /** The Text tool's white style, picked: its layer over the picture. */
    private fun textLayer(): Pair<EditorActivity, TextLayerView> {
        val editor = openTool("Text")
        AppHost.followUntil(editor, 10) { AppHost.views(editor.toolMenuView.menuText, TextItemView::class.java).isNotEmpty() }
        assertTrue(AppHost.tap(AppHost.views(editor.toolMenuView.menuText, TextItemView::class.java).first { it.item.id == "text_white" }))
        AppHost.follow(editor, 1)
        val layer = AppHost.views(editor.photoEditorView.graphicView, TextLayerView::class.java).single()
        return editor to layer
    }

    /** A tap on a text layer opens its input with its words; the words typed and a colour touched there are the layer's after Done. */
    @Test
    fun aTapOnATextLayerOpensItsInputWhoseDoneSetsTheTypedWords() {
        val (editor, layer) = textLayer()
        AppHost.awaitThat { layer.objectView.width > 0 }
        val words = rect(layer.objectView)
        touch(editor, words.exactCenterX(), words.exactCenterY())
        AppHost.follow(editor, 1)

        val input = editor.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single()
        assertEquals(app.getString(R.string.editor_tool_text_input_sample_text), input.binding.edtText.text.toString())
        input.binding.edtText.setText("Hello")
        val swatch = AppHost.views(input.requireDialog().window!!.decorView, TextColorItemView::class.java)[1]
        AppHost.touch(swatch)
        AppHost.touch(input.binding.btnDone)
        AppHost.follow(editor, 1)
        assertEquals("Hello", layer.objectView.text.toString())
        assertEquals(Color.parseColor(swatch.color), layer.objectView.currentTextColor)
    }
}
