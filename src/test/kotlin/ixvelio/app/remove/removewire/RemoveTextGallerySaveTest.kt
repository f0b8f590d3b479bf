/*
 * Walks the remove-text flow from the home screen to a saved gallery image. A grey photo with
 * black text-like strokes is picked through the "Remove text" entry and erased by the backend. It
 * then opens in EditorPreviewActivity and is saved at the standard tier by a free user, with ads
 * and the watermark pref off. The mask sent with the erase is decoded from lastRequest and used to
 * check two things: pixels changed only inside it, and every stroke pixel changed. stop() turns
 * the watermark and ads back on for later tests.
 */
package ixvelio.app.remove.removewire

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.view.View
import app.dialogs.ServiceDialogFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveTextGallerySaveTest {
    @After
    fun stop() {
        SnapEditPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "enable_watermark", true)
        AppHost.adsEnabled(true)
        AppHost.stop()
    }

    /** Text removed from a photo and saved from the preview by a free user changes the photo only where the mask and text were. */
    @Test
    fun theRemovedTextSavesFromThePreviewToTheGallery() {
        BackendStandIn.start()
        val grey = Color.rgb(200, 200, 200)
        // Two horizontal lines at y 70 and 80 from x 60 to 140, joined by vertical bars at x 60,
        // 100 and 140.
        val strokes = (60..140).flatMap { listOf(it to 70, it to 80) } + (70..80).flatMap { listOf(60 to it, 100 to it, 140 to it) }
        val photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
            eraseColor(grey)
            strokes.forEach { (x, y) -> setPixel(x, y, Color.BLACK) }
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Remove text")
        // The home tap starts the picker later, so the test waits for the started intent before
        // passing it to pickPhoto.
        AppHost.awaitThat { shadowOf(app).peekNextStartedActivity() != null }
        val picker = AppHost.pickPhoto("remove_text", photo, shadowOf(app).nextStartedActivity)
        // Set on the picker before the editor opens, so the saved image carries no watermark.
        SnapEditPrefs.putBooleanPref(picker, "enable_watermark", false)
        // The remove button turning visible marks the editor as ready to erase.
        val screen = AppHost.followUntil(picker) {
            (it as? RemoveWireTextActivity)?.binding?.removeButton?.visibility == View.VISIBLE
        } as RemoveWireTextActivity
        screen.binding.removeButton.performClick()
        // cachedBitmap becoming non-null marks the erase result's arrival; lastRequest holds the
        // Base64 mask that was sent.
        AppHost.followUntil(screen) { screen.viewModel.cachedBitmap != null }
        // The erase's mask, which the export composes with the erased photo.
        val mask = Base64.decode(screen.viewModel.lastRequest, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        screen.binding.bottomBar.findViewById<View>(R.id.save_available).performClick()
        val preview = AppHost.followUntil(screen, 10) { it is EditorPreviewActivity } as EditorPreviewActivity

        AppHost.adsEnabled(false)
        val resolver = shadowOf(preview.contentResolver)
        val gallery = AppHost.galleryRow(resolver)
        assertTrue(preview.binding.topAppBar.findViewById<View>(R.id.save_available).performClick())
        AppHost.followUntil(preview, 10) { preview.supportFragmentManager.findFragmentByTag("ServiceDialogFragment") != null }
        val tiers = preview.supportFragmentManager.findFragmentByTag("ServiceDialogFragment") as ServiceDialogFragment
        // No gallery insert has happened before a tier is chosen in the ServiceDialogFragment.
        assertTrue(resolver.insertStatements.isEmpty())
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        AppHost.followUntil(preview, 10) { preview.getToolHelper().saveUiState.value.saveResult != null }

        assertEquals(1, resolver.insertStatements.size)
        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        assertEquals(200 to 150, saved.width to saved.height)
        // A pixel counts as changed when its green channel moved by more than 40 from the picked
        // photo.
        val changed = (0 until 200).flatMap { x -> (0 until 150).map { y -> x to y } }
            .filter { (x, y) -> Math.abs(Color.green(saved.getPixel(x, y)) - Color.green(photo.getPixel(x, y))) > 40 }
        // Pixels whose mask red is under 128 lie outside the mask, so none of them may have
        // changed.
        assertEquals("changed outside the mask", emptyList<Pair<Int, Int>>(), changed.filter { (x, y) -> Color.red(mask.getPixel(x, y)) < 128 })
        // Subtracting the changed pixels from the strokes leaves any text pixel the erase missed,
        // and the result must be empty.
        assertEquals("text left", emptyList<Pair<Int, Int>>(), strokes - changed.toSet())
    }
}
