package ixvelio.app.remove.removewire

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveTextSaveTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * Text on a picked grey photo (thin dark strokes): the on-device check and the stand-in's text
     * scan mark it, remove erases the strokes, and the bottom bar's done hands the result on to the
     * editor preview: the photo at its size without the text.
     */
    @Test
    fun removedTextIsHandedOnWithoutTheText() {
        BackendStandIn.start()
        val grey = Color.rgb(200, 200, 200)
        val strokes = (60..140).flatMap { listOf(it to 70, it to 80) } + (70..80).flatMap { listOf(60 to it, 100 to it, 140 to it) }
        val photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
            eraseColor(grey)
            strokes.forEach { (x, y) -> setPixel(x, y, Color.BLACK) }
        }
        val screen = AppHost.followUntil(AppHost.pickPhoto("remove_text", photo)) {
            (it as? RemoveWireTextActivity)?.binding?.removeButton?.visibility == View.VISIBLE
        } as RemoveWireTextActivity
        fun shown() = (screen.binding.editorCanvas.drawable as BitmapDrawable).bitmap
        fun textLeft(image: Bitmap) = strokes.filter { (x, y) -> Math.abs(Color.green(image.getPixel(x, y)) - Color.green(grey)) > 40 }
        assertTrue("the text shows", textLeft(shown()).size > strokes.size / 2)

        screen.binding.removeButton.performClick()
        AppHost.followUntil(screen) { textLeft(shown()).isEmpty() }
        assertEquals(emptyList<Pair<Int, Int>>(), textLeft(shown()))

        screen.binding.bottomBar.findViewById<View>(R.id.save_available).performClick()
        val preview = AppHost.followUntil(screen, 10) { it is EditorPreviewActivity }
        assertTrue("$preview", preview is EditorPreviewActivity)
        val result = preview.intent.getParcelableExtra("result_uri", Uri::class.java)!!
        val saved = preview.contentResolver.openInputStream(result)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(200 to 150, saved.width to saved.height)
        assertEquals(emptyList<Pair<Int, Int>>(), textLeft(saved))
    }
}
