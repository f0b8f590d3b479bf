/*
 * Checks that a restore stroke in the background-removal editor brings back only the strip it
 * covers. RemoveBackgroundTest cuts out a picked photo and erases across the subject. The test
 * then selects the second tab, drags a short horizontal stroke at mid-height, and reads the alpha
 * of the result that done() returns on both sides of the stroke's end.
 */
package ixvelio.app.remove.removebg

import android.graphics.Color
import android.view.MotionEvent
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.RemoveBackgroundTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class TouchUpRestoreTest {
    @After
    fun stop() = AppHost.stop()

    /** A restore stroke over the erased subject's left half brings it back, leaving only the right half erased. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRestoreStrokeBringsTheSubjectBackUnderItOnly() {
        val cutOut = RemoveBackgroundTest()
        val screen = cutOut.cutOutOfAPickedPhoto()
        val editor = cutOut.eraseAcrossTheSubject(screen)
        editor.binding.tabLayout.getTabAt(1)!!.select()
        val view = editor.binding.editorView
        val photo = view.binding.brushImageView.drawable
        // Maps a fraction of the drawable's width to view x by adding panX and then scaling by
        // realZoom; y stays at the photo's mid-height. For example, fx 0.40 on a 200-wide drawable
        // with pan 0 and zoom 2 gives x 160.
        fun touch(action: Int, fx: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
            (fx * photo.intrinsicWidth + view.panX) * view.realZoom, (0.5f * photo.intrinsicHeight + view.panY) * view.realZoom, 0))
        touch(MotionEvent.ACTION_DOWN, 0.40f)
        // Steps 0..8 move from 0.40 to 0.48 in hundredths, so the stroke covers about x 0.40–0.48
        // of the photo: 0.44 lies under it and 0.55 lies beside it.
        for (step in 0..8) touch(MotionEvent.ACTION_MOVE, 0.40f + step / 100f)
        touch(MotionEvent.ACTION_UP, 0.48f)
        AppHost.follow(editor, 1)

        val shown = cutOut.done(editor, screen)
        fun alpha(fx: Float) = Color.alpha(shown.getPixel((fx * shown.width).toInt(), shown.height / 2))
        assertEquals("restored under the restore stroke", 255, alpha(0.44f))
        assertEquals("still erased beside it", 0, alpha(0.55f))
    }
}
