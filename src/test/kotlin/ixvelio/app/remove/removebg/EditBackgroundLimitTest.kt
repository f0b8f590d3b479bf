/*
 * One Robolectric test stores a save counter already at the remove-background limit, opens the
 * background editor on a cut-out of a white photo with a red square, and taps the limit button in
 * place of Save. It expects DailyLimitSheet, no gallery write and no save result. The counter
 * lives in stored preferences that outlast a test in this JVM, so @After writes it back to zeros.
 */
package ixvelio.app.remove.removebg

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.dialogs.DailyLimitSheet
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class EditBackgroundLimitTest {
    /** The stored save counts outlive the test in this JVM: back to none used. */
    @After
    fun stop() {
        // Stamped with the current time so the zeroed counts count as today's.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0))
        AppHost.stop()
    }

    /** A free user past today's 5 remove-background saves gets the daily-limit sheet from the background editor's Save. */
    @Test
    fun atTheDailyLimitSaveOpensTheLimitSheetInsteadOfSaving() {
        // The sixth count is 5, which the test takes as today's remove-background saves.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 5, 0, 0, 0, 0))
        val screen = AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
        val editor = AppHost.editBackground(screen)
        fun state() = editor.viewModel.state.value as EditBackgroundState
        // Waits until the view model itself reports the limit for "remove_background", so the top
        // bar shows R.id.reach_limit.
        AppHost.awaitThat { state().editBitmap != null && editor.viewModel.isDailyLimitReached("remove_background") }
        shadowOf(Looper.getMainLooper()).idle()

        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        editor.requireView().findViewById<View>(R.id.reach_limit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.parentFragmentManager.findFragmentByTag("DailyLimitSheet") is DailyLimitSheet)
        // One more step gives a save the chance to run; the gallery must stay empty and
        // saveImageResult null.
        AppHost.follow(screen, 1)
        assertEquals(0, gallery.size())
        assertNull(state().saveImageResult)
    }
}
