package ixvelio.app.remove.removewire

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveWireTextTest {
    @After
    fun stop() = AppHost.stop()

    private val grey = Color.rgb(200, 200, 200)

    /** Picks a grey photo (with [mark] drawn on it) for [feature] through the picker; the screen the app opens. */
    private fun open(feature: String, mark: Bitmap.() -> Unit): RemoveWireTextActivity {
        BackendStandIn.start()
        val picker = AppHost.pickPhoto(feature, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(grey); mark() })
        // Until the stand-in's scan has come back: a mask to remove, or none found.
        val screen = AppHost.followUntil(picker) {
            (it as? RemoveWireTextActivity)?.binding?.let { b -> View.VISIBLE in listOf(b.removeButton.visibility, b.emptyLayout.visibility) } == true
        }
        assertTrue("$screen", screen is RemoveWireTextActivity)
        return screen as RemoveWireTextActivity
    }

    /** The backend's wire scan marks a wire, and remove shows the photo without it. */
    @Test
    fun aScannedWireIsErasedOnRemove() {
        val screen = open("remove_wire") { for (x in 10 until 190) setPixel(x, 75, Color.BLACK) }
        val binding = screen.binding
        assertEquals(View.VISIBLE, binding.removeButton.visibility)
        assertEquals(View.VISIBLE, binding.resultImage.visibility)
        assertTrue("the picked wire shows", Color.green((binding.editorCanvas.drawable as BitmapDrawable).bitmap.getPixel(100, 75)) < 60)

        binding.removeButton.performClick()
        fun shown() = (binding.editorCanvas.drawable as BitmapDrawable).bitmap
        AppHost.followUntil(screen) { Math.abs(Color.green(shown().getPixel(100, 75)) - Color.green(grey)) <= 40 }
        val erased = shown()
        assertEquals(200 to 150, erased.width to erased.height)
        // The picked photo travels as the app's temporary JPEG, so the grey comes back within some levels.
        val left = (20 until 180).map { x -> x to 75 }
            .filter { (x, y) -> Math.abs(Color.green(erased.getPixel(x, y)) - Color.green(grey)) > 40 }
        assertEquals("pixels that are not the background after the erase", emptyList<Pair<Int, Int>>(), left.take(8))
        assertEquals(View.GONE, binding.resultImage.visibility)
    }

    /** A photo with no text: the scan's mask is empty and the screen says no text was found. */
    @Test
    fun anEmptyMaskSaysNoObjectFound() {
        val screen = open("remove_text") {}
        assertEquals(View.VISIBLE, screen.binding.emptyLayout.visibility)
        assertTrue(AppHost.texts(screen).toString(), screen.getString(R.string.remove_text_no_object_found) in AppHost.texts(screen))
        assertEquals(View.GONE, screen.binding.removeButton.visibility)
    }
}
