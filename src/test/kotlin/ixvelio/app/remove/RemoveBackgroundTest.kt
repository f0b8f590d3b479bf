package ixvelio.app.remove

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class RemoveBackgroundTest {
    @After
    fun stop() = AppHost.stop()

    /** A photo picked for remove-background comes back from the backend cut out: the subject opaque, the plain background transparent. */
    @Test
    fun aPickedPhotoComesBackAsTheCutOutOnScreen() {
        val screen = cutOutOfAPickedPhoto()

        assertEquals("object", screen.removedImageData!!.label)
        val shown = (screen.binding.resultImage.drawable as BitmapDrawable).bitmap
        assertEquals(64.0 / 48, shown.width.toDouble() / shown.height, 0.05)
        val centre = shown.getPixel(shown.width / 2, shown.height / 2)
        assertEquals(255, Color.alpha(centre))
        assertTrue("centre %08x".format(centre), Color.red(centre) > 200 && Color.green(centre) < 60)
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)))
        assertEquals(0, Color.alpha(shown.getPixel(shown.width - 3, shown.height - 3)))
    }

    /** An erase stroke across the subject in the mask touch-up clears the cut-out under the stroke only. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEraseStrokeInTheTouchUpClearsTheCutOutUnderIt() {
        val screen = cutOutOfAPickedPhoto()
        val editor = eraseAcrossTheSubject(screen)
        assertTrue(AppHost.texts(editor).containsAll(listOf("Erase", "Restore")))

        val shown = done(editor, screen)
        fun pixel(fx: Float, fy: Float) = shown.getPixel((fx * shown.width).toInt(), (fy * shown.height).toInt())
        assertEquals("erased under the stroke", 0, Color.alpha(pixel(0.5f, 0.5f)))
        for (kept in listOf(pixel(0.5f, 0.3f), pixel(0.5f, 0.7f), pixel(0.35f, 0.5f))) {
            assertEquals("%08x".format(kept), 255, Color.alpha(kept))
            assertTrue("%08x".format(kept), Color.red(kept) > 200 && Color.green(kept) < 60)
        }
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)))
    }

    /** Undo in the touch-up takes the stroke back (and then has nothing left to undo); Done leaves the subject whole. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun undoInTheTouchUpTakesTheStrokeBack() {
        val screen = cutOutOfAPickedPhoto()
        val editor = eraseAcrossTheSubject(screen)
        editor.binding.undoButton.performClick()
        assertFalse(editor.binding.undoButton.isEnabled)

        val shown = done(editor, screen)
        assertEquals(255, Color.alpha(shown.getPixel(shown.width / 2, shown.height / 2)))
    }

    /** Opens the touch-up from the cut-out and draws a 30 px erase stroke across the red square's middle row. */
    internal fun eraseAcrossTheSubject(screen: RemoveBackgroundActivity): MelvoVanRemoveBackgroundMainEditorActivity {
        screen.binding.eraseRestoreButton.performClick()
        val editor = AppHost.follow(screen, 1) as MelvoVanRemoveBackgroundMainEditorActivity
        AppHost.follow(editor, 1)
        val view = editor.binding.editorView
        val photo = view.binding.brushImageView.drawable
        // The brush is sized in screen pixels; the zoom layout fits the photo into the view.
        editor.binding.brushSizeSlider.value = 30f
        fun touch(action: Int, fx: Float, fy: Float) {
            val x = (fx * photo.intrinsicWidth + view.panX) * view.realZoom
            val y = (fy * photo.intrinsicHeight + view.panY) * view.realZoom
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // The square spans 0.31-0.69 by 0.25-0.75 of the photo.
        touch(MotionEvent.ACTION_DOWN, 0.44f, 0.5f)
        for (step in 0..12) touch(MotionEvent.ACTION_MOVE, 0.44f + step / 100f, 0.5f)
        touch(MotionEvent.ACTION_UP, 0.56f, 0.5f)
        AppHost.follow(editor, 1)
        return editor
    }

    /** Draws the touch-up as shown (redrawing its brush layer), presses Done and returns the cut-out shown. */
    internal fun done(editor: MelvoVanRemoveBackgroundMainEditorActivity, screen: RemoveBackgroundActivity): Bitmap {
        AppHost.screenshot(editor, File("target/screenshots/remove-background-touch-up.png"))
        editor.binding.doneButton.performClick()
        AppHost.follow(editor, 1)
        assertTrue(editor.isFinishing)
        val result = shadowOf(editor)
        shadowOf(screen).receiveResult(
            Intent(screen, MelvoVanRemoveBackgroundMainEditorActivity::class.java), result.resultCode, result.resultIntent
        )
        shadowOf(Looper.getMainLooper()).idle()
        return (screen.binding.resultImage.drawable as BitmapDrawable).bitmap
    }

    /** A swatch in the background editor fills behind the cut-out, and Save writes the picture to the gallery. */
    @Test
    fun aChosenColourFillsBehindTheCutOutAndIsSaved() {
        AppHost.subscribe(true)
        val screen = cutOutOfAPickedPhoto()
        val editor = AppHost.editBackground(screen)
        fun state() = editor.viewModel.state.value as EditBackgroundState
        AppHost.awaitThat { state().editBitmap != null && AppHost.views(editor.requireView(), ColorItemView::class.java).isNotEmpty() }
        assertEquals(64, state().editBitmap.width)
        assertEquals(2, (editor.binding!!.tabLayout as TabLayout).tabCount)

        // White, the first swatch: the cut-out's transparent background would save as black.
        val white = AppHost.views(editor.requireView(), ColorItemView::class.java).first()
        assertEquals("#FFFFFF", white.color)
        white.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val behind = editor.requireView().findViewById<View>(R.id.transparent_background)
        assertEquals(Color.WHITE, (behind.background as ColorDrawable).color)

        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        editor.requireView().findViewById<View>(R.id.save_available).performClick()
        AppHost.awaitThat { gallery.size() > 0 && state().saveImageResult != null }
        // Legacy graphics draw no pixels, so only the gallery write is checked here.
        assertTrue(gallery.size() > 0)
    }

    /** The background editor's MagicCut banner opens that app on the photo being edited; its close hides the banner. */
    @Test
    fun theMagicCutBannerOpensThatAppOnThePhotoAndItsCloseHidesIt() {
        val editor = AppHost.editBackground(cutOutOfAPickedPhoto())
        val banner = editor.requireView().findViewById<View>(R.id.magic_cut_banner)
        banner.performClick()
        val photo = SnapEditPrefs.getString(editor.requireContext(), "EDITING_PHOTO_URI")!!
        assertEquals("magiccut://edit?uri=$photo", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        editor.requireView().findViewById<View>(R.id.close_magic_cut_banner).performClick()
        assertEquals(View.GONE, banner.visibility)
    }

    /** Picks a white photo with a red square for the tool and returns its screen once the cut-out shows. */
    internal fun cutOutOfAPickedPhoto(): RemoveBackgroundActivity =
        AppHost.cutOut(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
}
