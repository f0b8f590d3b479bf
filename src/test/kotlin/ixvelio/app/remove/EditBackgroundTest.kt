/*
 * Tests the background editor in two ways. The first builds EditBackgroundViewModel directly on a
 * small cut-out PNG in the cache folder, then checks the loaded bitmap, its first two tabs, and
 * how selections and opacity grow the undo stack. The second reaches the editor through the app's
 * own screens, then checks the top-bar buttons' looks and that a touch on undo restores the
 * earlier colour. Both wait with AppHost.awaitThat for the edit bitmap to load before asserting.
 */
package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageButton
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import imagesave.EditBackgroundArgs
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.removebg.editbackground.ColorType
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundItem
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import network.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** The background editor's state: its cut-out file, colour and upload tabs, and the undo history a colour and its opacity feed; its top bar's buttons. */
@RunWith(RobolectricTestRunner::class)
class EditBackgroundTest {
    @After
    fun stopApp() = AppHost.stop()


    @Test
    fun aChosenColourAndItsOpacityGoIntoTheHistoryOnceEach() {
        AppHost.launch()
        val context = RuntimeEnvironment.getApplication()
        val cutOut = File(context.cacheDir, "cutout.png")
        cutOut.outputStream().use {
            // One red pixel at (2, 2) on an otherwise transparent 6×4 bitmap lets the test confirm
            // that the decoded bitmap is this file.
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { setPixel(2, 2, Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AppPreferences::class.java)
        val viewModel = EditBackgroundViewModel(
            ImageUtils, SubscriptionRepository(context, AppConfig, api), context, api, EditBackgroundArgs(cutOut.path),
        )
        fun state() = viewModel.state.value as EditBackgroundState
        AppHost.awaitThat { state().editBitmap != null }

        assertEquals(6, state().editBitmap.width)
        assertEquals(Color.RED, state().editBitmap.getPixel(2, 2))
        val colours = state().backgroundTypes[0] as ColorType
        assertTrue(state().backgroundTypes[1] is EditBackgroundItem)
        // The history already holds one entry before any selection.
        assertEquals(1, viewModel.undoStack.size)

        viewModel.selectItem(colours, "#F44336")
        // Selecting the same colour twice adds a single entry, so the stack goes from 1 to 2, not
        // 3.
        viewModel.selectItem(colours, "#F44336")
        assertEquals(kotlin.Pair(colours, "#F44336"), state().selectedItemId)
        assertEquals(2, viewModel.undoStack.size)

        // The opacity change to 40 adds one more entry, so the stack reaches 3, and historySize
        // reports the same count.
        viewModel.changeIntensity(40f, true)
        assertEquals(40f, state().opacity, 0f)
        assertEquals(3, viewModel.undoStack.size)
        assertEquals(3, viewModel.historySize.value)
    }

    /** From the app's start, the editor's back, undo, redo and preview show pictures unlike their neighbours' inside the window; undo looks off until a colour is chosen, and a tap on it brings the colour before back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theTopBarsButtonsShowAndATapOnUndoUndoes() {
        // A 64×48 white photo with a red 24×24 square spanning x 20–43 and y 12–35 goes through
        // the picker, the detect screen and the remove-background screen before the editor opens.
        val editor = AppHost.editBackground(AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        }))
        fun state() = editor.viewModel.state.value as EditBackgroundState
        AppHost.awaitThat { state().editBitmap != null }
        val bar = listOf(R.id.back, R.id.undo, R.id.redo, R.id.preview).map { editor.requireView().findViewById<ImageButton>(it) }
        val pictures = bar.map(AppHost::picture)
        // picture gives null when a button draws nothing, so non-null means each button shows
        // something. reachable needs at least 40dp a side, wholly inside the window.
        assertTrue(bar.all(AppHost::reachable) && pictures.all { it != null })
        // Each button must differ pixel for pixel from the one next to it.
        assertTrue(pictures.zipWithNext().none { (a, b) -> a!!.sameAs(b) })
        val undo = bar[1]
        assertFalse(undo.isEnabled)

        val colours = state().backgroundTypes[0] as ColorType
        editor.viewModel.selectItem(colours, colours.colorIds[2])
        AppHost.awaitThat { undo.isEnabled }
        // Once enabled, undo must draw differently from the disabled look captured before.
        assertFalse(AppHost.picture(undo)!!.sameAs(pictures[1]))
        editor.viewModel.selectItem(colours, colours.colorIds[3])
        // Two colours are chosen in turn, so one undo should go back to the first of them.
        AppHost.touch(undo)
        AppHost.awaitThat { state().selectedItemId?.second == colours.colorIds[2] }
        assertEquals(kotlin.Pair(colours, colours.colorIds[2]), state().selectedItemId)
    }
}
