package ixvelio.app.remove.anime

import android.graphics.Bitmap
import android.graphics.Color
import app.dialogs.TextDialogFragment
import ixvelio.app.remove.AppHost
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AnimeResultBackTest {
    @After
    fun stop() = AppHost.stop()

    /** Back on an unsaved anime result asks first and keeps the screen; once saved, back closes it at once. The result's controls lie within a phone's screen, the save tapped there. */
    @Test
    fun backAsksWhileTheResultIsUnsavedAndClosesOnceSaved() {
        val photo = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        val result = AppHost.animeResult(photo)
        result.onBackPressed()
        AppHost.follow(result, 1)
        val prompt = result.supportFragmentManager.fragments.filterIsInstance<TextDialogFragment>().single()
        assertFalse(result.isFinishing)
        // The user stays: the prompt is dismissed, and the result is saved.
        prompt.dismiss()
        AppHost.subscribe(true)
        with(result.binding) {
            for (control in listOf(backButton, closeButton, editButton, retryButton, moreButton, saveButton, shareInstagramButton, saveImage, shareFacebookButton, shareMoreButton))
                assertTrue(result.resources.getResourceEntryName(control.id), AppHost.reachable(control))
            for (icon in listOf(backButton, closeButton, editButton, retryButton, moreButton)) assertNotNull(AppHost.picture(icon))
            AppHost.touch(saveButton)
        }
        AppHost.followUntil(result, 10) { result.viewModel.resultState.value.currentResult!!.animeImageGalleryUri != null }
        assertNotNull(result.viewModel.resultState.value.currentResult!!.animeImageGalleryUri)
        assertFalse(result.isFinishing)
        result.onBackPressed()
        assertTrue(result.isFinishing)
    }
}
