package ixvelio.app.remove.photoeditor

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemView
import layer.StickerLayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.callbacks.EditorGraphicState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerToolTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** A tapped sticker from the backend's groups goes over the picture as a layer, and a subscriber's save draws it. */
    @Test
    fun aStickerPickedOnTheStickerToolIsDrawnOntoTheSavedPicture() {
        BackendStandIn.start()
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val picker = AppHost.pickPhoto("editor", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val editor = AppHost.follow(picker) as EditorActivity

        val tools = editor.binding.mainBottomNavigation
        (0 until tools.childCount).map { tools.getChildAt(it) as EditorItemView }
            .first { it.binding.title.text == "Stickers" }.performClick()
        AppHost.followUntil(editor, 30) { AppHost.views(editor.toolMenuView.menuSticker, StickerItemView::class.java).isNotEmpty() }
        assertEquals(EditorTool.STICKERS, editor.viewModel.currentTool())
        assertTrue(AppHost.tap(AppHost.views(editor.toolMenuView.menuSticker, StickerItemView::class.java).first()))
        AppHost.followUntil(editor, 30) { AppHost.views(editor.photoEditorView.graphicView, StickerLayerView::class.java).isNotEmpty() }
        val layer = AppHost.views(editor.photoEditorView.graphicView, StickerLayerView::class.java).single()
        assertEquals(listOf(layer.id), (editor.viewModel.getToolState() as EditorGraphicState).item.viewIds)

        AppHost.subscribe(true)
        val saved = AppHost.galleryRow(shadowOf(app.contentResolver))
        editor.binding.counterView.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(editor, 2)
        val picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(64 to 48, picture.width to picture.height)
        assertTrue("the picture stays red at its corner", Color.green(picture.getPixel(1, 1)) < 60)
        assertTrue("the sticker is drawn at the centre", Color.green(picture.getPixel(32, 24)) > 60)
    }
}
