package ixvelio.app.remove.removeobject

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.brush.BrushType
import app.dialogs.SelectTierDialogFragment
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.editor.brushview.imgMainHighQuality
import ixvelio.app.remove.screen.editor.brushview.vIxveLio
import org.junit.After
import util.SnapEditPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RemoveObjectTest {
    private val grey = Color.rgb(200, 200, 200)
    private val picked by lazy {
        Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
            eraseColor(grey)
            for (x in 90 until 110) for (y in 70 until 80) setPixel(x, y, Color.BLACK)
        }
    }

    @After
    fun stop() {
        AppHost.adsEnabled(true)
        SnapEditPrefs.saveSuperEraseEnabled(false)
        AppHost.stop()
    }

    /** The remove-object screen of a grey photo with a dark mark at (90, 70)-(110, 80). */
    private fun openOnAMarkedPhoto(): RemoveObjectActivity {
        BackendStandIn.start()
        val screen = AppHost.follow(AppHost.pickPhoto("remove_object", picked))
        assertTrue("$screen", screen is RemoveObjectActivity)
        return screen as RemoveObjectActivity
    }

    /** The saved super-erase choice and the premium flag (a free user here) reach the editor's state as it opens. */
    @Test
    fun theSavedSuperEraseChoiceReachesTheEditor() {
        SnapEditPrefs.saveSuperEraseEnabled(true)
        val state = openOnAMarkedPhoto().viewModel().editorUiState
        AppHost.awaitThat { state.value.superEraseEnabled }
        assertTrue(state.value.superEraseEnabled && !state.value.isPremium)
    }

    /**
     * A brush stroke over the mark and a tap on Remove have the backend fill it from the grey around; taps on undo and redo
     * switch the result. Remove shows its word and the top bar's buttons a picture each, inside the window.
     */
    @Test
    fun aBrushStrokeOverAnObjectRemovesItAndUndoBringsItBack() {
        val screen = openOnAMarkedPhoto()
        val remove = screen.findViewById<View>(R.id.vRemove)
        val (back, undo, redo) = listOf(R.id.imgBack, R.id.btnUndo, R.id.btnRedo).map { screen.binding().topAppBar.findViewById<ImageView>(it) }
        assertTrue(listOf(remove, back, undo, redo).all(AppHost::reachable))
        assertTrue(AppHost.views(remove, TextView::class.java).any { it.isShown && it.text == "Remove" })
        assertTrue(listOf(back, undo, redo).all { AppHost.picture(it) != null })
        val pad = screen.binding().vSnapPad
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) =
            pad.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
        val (cx, cy) = pad.width / 2f to pad.height / 2f
        touch(MotionEvent.ACTION_DOWN, cx - 30, cy)
        for (step in -29..30) touch(MotionEvent.ACTION_MOVE, cx + step, cy)
        touch(MotionEvent.ACTION_UP, cx + 30, cy)
        AppHost.follow(screen, 1)
        // The pad paints its strokes into the mask when it is drawn; Robolectric's looper draws no
        // frames, so the window is drawn once as the display would.
        AppHost.screenshot(screen, File("target/screenshots/remove-object-marked.png"))
        assertEquals(1, pad.getBrushPaths().size)

        AppHost.touch(remove)
        fun shown() = (pad.binding.imgMainHighQuality.drawable as BitmapDrawable).bitmap
        AppHost.followUntil(screen) { shown().getPixel(100, 75) == grey }
        AppHost.screenshot(screen, File("target/screenshots/remove-object-erased.png"))
        val erased = shown()
        assertEquals(200 to 150, erased.width to erased.height)
        val left = (0 until 200).flatMap { x -> (0 until 150).map { y -> x to y } }.filter { (x, y) -> erased.getPixel(x, y) != grey }
        assertEquals("pixels that are not the background after the erase", emptyList<Pair<Int, Int>>(), left)

        AppHost.touch(undo)
        AppHost.follow(screen, 1)
        assertTrue("undo shows the picked photo again", shown().sameAs(picked))

        AppHost.touch(redo)
        AppHost.follow(screen, 1)
        assertTrue("redo shows the erase again", shown().sameAs(erased))
    }

    /** The lasso tab's loop around the mark closes and fills the mask, and remove erases the mark. */
    @Test
    fun aLassoAroundAnObjectRemovesIt() {
        val screen = openOnAMarkedPhoto()
        assertEquals(View.VISIBLE, screen.binding().manualTools.visibility)
        screen.binding().manualTools.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()

        // A loop around the mark, (80, 60)-(120, 90) in the photo, where the pad shows it.
        val pad = screen.binding().vSnapPad
        val image = pad.binding.vIxveLio.imageRect
        fun at(x: Int, y: Int) = image.left + x * image.width() / 200 to image.top + y * image.height() / 150
        val loop = (80..120).map { it to 60 } + (60..90).map { 120 to it } + (120 downTo 80).map { it to 90 } + (90 downTo 60).map { 80 to it }
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, point: Pair<Float, Float>) =
            pad.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, point.first, point.second, 0))
        touch(MotionEvent.ACTION_DOWN, at(80, 60))
        loop.forEach { (x, y) -> touch(MotionEvent.ACTION_MOVE, at(x, y)) }
        touch(MotionEvent.ACTION_UP, at(80, 60))
        AppHost.follow(screen, 1)
        AppHost.screenshot(screen, File("target/screenshots/remove-object-lasso.png"))
        val lasso = pad.getBrushPaths().single()
        assertEquals(BrushType.LASSO_PLUS, lasso.brushType)
        assertEquals("the loop is closed", lasso.pathPoints.first(), lasso.pathPoints.last())

        screen.findViewById<View>(R.id.vRemove).performClick()
        fun shown() = (pad.binding.imgMainHighQuality.drawable as BitmapDrawable).bitmap
        AppHost.followUntil(screen) { shown().getPixel(100, 75) == grey }
        val erased = shown()
        val left = (0 until 200).flatMap { x -> (0 until 150).map { y -> x to y } }.filter { (x, y) -> erased.getPixel(x, y) != grey }
        assertEquals("pixels that are not the background after the erase", emptyList<Pair<Int, Int>>(), left)
    }

    /** The size slider shows the brush preview while dragged and sets the next stroke's size in image units (half over the zoom). */
    @Test
    fun theSizeSliderPreviewsTheBrushAndTheNextStrokeTakesItsSize() {
        val screen = openOnAMarkedPhoto()
        val slider = screen.binding().manualTools.findViewById<Slider>(R.id.slider)
        val preview = screen.binding().brushPreview
        val pad = screen.binding().vSnapPad
        assertEquals(View.GONE, preview.visibility)

        stroke(slider, slider.width * 0.5f, slider.width * 0.2f, slider.height / 2f, lift = false)
        val size = slider.value.toInt()
        assertTrue("slider at $size", size < 70)
        assertEquals(View.VISIBLE, preview.visibility)
        AppHost.follow(screen, 1)
        assertEquals(size to size, preview.layoutParams.width to preview.layoutParams.height)
        stroke(slider, slider.width * 0.2f, slider.width * 0.2f, slider.height / 2f)
        assertEquals(View.GONE, preview.visibility)

        stroke(pad, pad.width / 2f - 30, pad.width / 2f + 30, pad.height / 2f)
        assertEquals(size / pad.zoom / 2, pad.getBrushPaths().single().brushSize, 0.01f)
    }

    /** After an erase the restore brush paints the picked photo back, and a free user's save holds that restored stroke. */
    @Test
    fun theRestoreBrushBringsBackThePickedPixelsAndAFreeSaveKeepsThem() {
        val screen = openOnAMarkedPhoto()
        val pad = screen.binding().vSnapPad
        stroke(pad, pad.width / 2f - 30, pad.width / 2f + 30, pad.height / 2f)
        AppHost.follow(screen, 1)
        AppHost.screenshot(screen, File("target/screenshots/remove-object-tools-marked.png"))
        screen.findViewById<View>(R.id.vRemove).performClick()
        fun shown() = (pad.binding.imgMainHighQuality.drawable as BitmapDrawable).bitmap
        AppHost.followUntil(screen) { shown().getPixel(100, 75) == grey }

        screen.binding().manualTools.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        stroke(pad, pad.width / 2f - 30, pad.width / 2f + 30, pad.height / 2f)
        AppHost.follow(screen, 1)
        assertEquals(1, pad.getRestorePaths().size)
        assertTrue(pad.getBrushPaths().isEmpty())
        AppHost.screenshot(screen, File("target/screenshots/remove-object-tools-restored.png"))

        AppHost.adsEnabled(false)
        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        pickTier(screen, R.id.textHighQuality)
        AppHost.followUntil(screen, 10) { screen.saveResultDialog != null }
        val saved = gallery.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(200 to 150, saved.width to saved.height)
        assertTrue("restored ${Integer.toHexString(saved.getPixel(100, 75))}", Color.red(saved.getPixel(100, 75)) < 150)
        assertTrue("untouched ${Integer.toHexString(saved.getPixel(20, 20))}", Color.red(saved.getPixel(20, 20)) in 192..208)
    }

    /** With ads on, a free user's high-quality save waits for a rewarded ad that never fills, so nothing is saved. */
    @Test
    fun aFreeUsersSaveWithoutTheRewardedAdSavesNothing() {
        val screen = openOnAMarkedPhoto()
        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        pickTier(screen, R.id.textHighQuality)
        AppHost.follow(screen, 3)
        assertEquals(null, screen.saveResultDialog)
        assertEquals(0, gallery.size())
    }

    companion object {
        fun stroke(view: View, from: Float, to: Float, y: Float, lift: Boolean = true) {
            val time = SystemClock.uptimeMillis()
            fun touch(action: Int, x: Float) = view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
            touch(MotionEvent.ACTION_DOWN, from)
            for (step in 1..30) touch(MotionEvent.ACTION_MOVE, from + (to - from) * step / 30)
            if (lift) touch(MotionEvent.ACTION_UP, to)
        }

        /** A free user's save: the top bar's save, then a touch on [tier]'s words in the tier sheet it opens. */
        fun pickTier(screen: RemoveObjectActivity, tier: Int) {
            screen.binding().topAppBar.findViewById<View>(R.id.save_available).let { assertTrue(AppHost.reachable(it)); AppHost.touch(it) }
            AppHost.follow(screen, 1)
            val sheet = screen.supportFragmentManager.findFragmentByTag("SelectTierDialogFragment") as SelectTierDialogFragment
            AppHost.touch(sheet.requireView().findViewById(tier))
        }
    }
}
