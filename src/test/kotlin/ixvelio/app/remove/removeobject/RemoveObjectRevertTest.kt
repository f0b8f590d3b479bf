/*
 * Checks that a long press on undo after an erase, once confirmed in its TextDialogFragment, shows
 * the picked photo again and leaves nothing to undo. The erase counts as done when the black bar's
 * centre (100, 75) turns grey, and only then does the long press run.
 */
package ixvelio.app.remove.removeobject

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.dialogs.TextDialogFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.editor.brushview.imgMainHighQuality
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RemoveObjectRevertTest {
    private val grey = Color.rgb(200, 200, 200)
    private val picked = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
        eraseColor(grey)
        for (x in 90 until 110) for (y in 70 until 80) setPixel(x, y, Color.BLACK)
    }

    @After
    fun stop() = AppHost.stop()

    /** A long press on undo after an erase reverts, once confirmed, to the picked photo with nothing to undo. */
    @Test
    fun aLongPressOnUndoRevertsToThePickedPhoto() {
        BackendStandIn.start()
        val screen = AppHost.follow(AppHost.pickPhoto("remove_object", picked)) as RemoveObjectActivity
        val pad = screen.binding().vSnapPad
        RemoveObjectTest.stroke(pad, pad.width / 2f - 30, pad.width / 2f + 30, pad.height / 2f)
        AppHost.follow(screen, 1)
        screen.findViewById<View>(R.id.vRemove).performClick()
        fun shown() = (pad.binding.imgMainHighQuality.drawable as BitmapDrawable).bitmap
        AppHost.followUntil(screen) { shown().getPixel(100, 75) == grey }

        // performLongClick returns true only when a long-click listener handled the press, so this
        // also asserts that undo has one.
        assertTrue(screen.findViewById<View>(R.id.btnUndo).performLongClick())
        AppHost.follow(screen, 1)
        // single() fails unless exactly one TextDialogFragment is attached.
        val prompt = screen.supportFragmentManager.fragments.filterIsInstance<TextDialogFragment>().single()
        assertEquals(screen.getString(R.string.popup_revert_title), prompt.binding.titleTextView.text.toString())
        // The dialog runs its confirm action from the button it names negative (DialogButtonListener 1).
        prompt.binding.negativeButton.performClick()
        AppHost.followUntil(screen, 10) { shown().sameAs(picked) }
        assertTrue("revert shows the picked photo", shown().sameAs(picked))
        // canUndo being false shows the revert cleared the history rather than adding another
        // step.
        assertFalse(screen.viewModel().editHistory.canUndo())
    }
}
