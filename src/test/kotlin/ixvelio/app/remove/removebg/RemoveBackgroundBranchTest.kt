package ixvelio.app.remove.removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialogs.ActionSheetDialog
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The remove-background tool's branches: no subject, an error answer, and undo with nothing to undo. */
@RunWith(RobolectricTestRunner::class)
class RemoveBackgroundBranchTest {
    @After
    fun stop() = AppHost.stop()

    private val started = mutableListOf<Activity>()

    /** A plain photo has no subject: the detect screen's error sheet's Cancel closes the tool. */
    @Test
    fun noSubjectFoundShowsTheErrorSheetWhoseCancelClosesTheTool() {
        startRemoval(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        val sheet = awaitSheet { true }
        assertEquals("Something went wrong", sheet.requireView().findViewById<TextView>(R.id.title).text.toString())

        sheet.requireView().findViewById<View>(R.id.negative_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detect = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single()
        assertTrue(detect.isFinishing)
        val screen = started.filterIsInstance<RemoveBackgroundActivity>().single()
        shadowOf(screen).receiveResult(detect.intent, shadowOf(detect).resultCode, shadowOf(detect).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    /** A photo too small to read gets an error answer whose sheet's OK sends it again. */
    @Test
    fun aServerErrorShowsTheErrorSheetWhoseOkAsksAgain() {
        startRemoval(subject(4, 4))
        val first = awaitSheet { true }
        first.requireView().findViewById<View>(R.id.positive_button).performClick()

        val second = awaitSheet { it !== first }
        assertFalse(started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single().isFinishing)
    }

    /** The background editor's undo does nothing at the start; a swatch undone twice sets undo off and redo on, and redo brings it back. */
    @Test
    fun undoAtTheStartOfTheBackgroundEditorChangesNothing() {
        val screen = AppHost.cutOut(subject(64, 48))
        val editor = AppHost.editBackground(screen)
        fun state() = editor.viewModel.state.value as EditBackgroundState
        AppHost.awaitThat { state().editBitmap != null && AppHost.views(editor.requireView(), ColorItemView::class.java).isNotEmpty() }
        val binding = editor.binding!!
        assertFalse(binding.undoButton.isEnabled)
        binding.undoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(state().selectedItemId)
        assertEquals(1, editor.viewModel.undoStack.size)

        AppHost.views(editor.requireView(), ColorItemView::class.java).first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(state().selectedItemId)
        binding.undoButton.performClick()
        binding.undoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(state().selectedItemId)
        assertFalse(binding.undoButton.isEnabled)
        assertTrue(binding.redoButton.isEnabled)

        binding.redoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("#FFFFFF", state().selectedItemId!!.second)
    }

    /** The mask touch-up opened on a cut-out: undo with no stroke takes nothing back, and Done leaves the subject whole. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun undoAtTheStartOfTheTouchUpTakesNothingBack() {
        val screen = AppHost.cutOut(subject(64, 48))
        screen.binding.eraseRestoreButton.performClick()
        val editor = AppHost.follow(screen, 1) as MelvoVanRemoveBackgroundMainEditorActivity
        AppHost.follow(editor, 1)
        assertFalse(editor.binding.undoButton.isEnabled)
        editor.binding.undoButton.performClick()
        assertFalse(editor.binding.undoButton.isEnabled)
        assertFalse(editor.binding.editorView.canUndo())

        // Drawn as the screen shows it: the brush layer that Done exports is redrawn then.
        val root = editor.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        editor.binding.doneButton.performClick()
        AppHost.follow(editor, 1)
        val result = shadowOf(editor)
        shadowOf(screen).receiveResult(
            Intent(screen, MelvoVanRemoveBackgroundMainEditorActivity::class.java), result.resultCode, result.resultIntent
        )
        shadowOf(Looper.getMainLooper()).idle()
        val shown = (screen.binding.resultImage.drawable as BitmapDrawable).bitmap
        assertEquals(255, Color.alpha(shown.getPixel(shown.width / 2, shown.height / 2)))
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)))
    }

    /** A white photo with a red square in its middle. */
    private fun subject(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        for (y in height / 4 until height * 3 / 4) for (x in width * 5 / 16 until width * 11 / 16) setPixel(x, y, Color.RED)
    }

    /** [photo] picked for the remove-background tool, which sends it on to the detect screen. */
    private fun startRemoval(photo: Bitmap) {
        BackendStandIn.start()
        started += AppHost.pickPhoto("remove_background", photo)
    }

    /** Runs the app (the stand-in takes real time: at most 60 s) until the detect screen shows an error sheet that [matches]. */
    private fun awaitSheet(matches: (ActionSheetDialog) -> Boolean): ActionSheetDialog {
        fun sheet() = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().singleOrNull()
            ?.supportFragmentManager?.fragments?.filterIsInstance<ActionSheetDialog>()?.lastOrNull()?.takeIf(matches)
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            sheet()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { started += AppHost.start(it) }
        }
        return sheet()!!
    }
}
