/*
 * Drives the photo editor end to end under Robolectric with native graphics. Each test calls
 * openEditor, which patches the cropper's texture limit and sets the device's GL ES version before
 * the editor opens on a 64x48 red bitmap from the picker. The test then picks a bottom-bar tool by
 * its title, acts through that tool's menu views, and checks the view model's state. Through save,
 * it also checks the bitmap written to the gallery. AppHost holds the app state between steps and
 * is stopped after every test.
 */
package ixvelio.app.remove.photoeditor

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.dialogs.DailyLimitSheet
import com.canhub.cropper.CropImageView
import com.google.android.material.slider.Slider
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItemView
import ixvelio.app.remove.screen.photoeditor.crop.CropItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemView
import layer.TextLayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.callbacks.EditorAdjustState
import photoeditor.callbacks.EditorGraphicState
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** A 64x48 photo picked in the app's picker for the editor, opened in the editor. */
    private fun openEditor(): EditorActivity {
        // Robolectric never loads javax.* into its sandbox, so the cropper's EGL texture query dies: its field gets the 2048 px default.
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        // The GL ES version is set on the shadow activity manager before the picker opens, so the
        // editor sees it as soon as it starts.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // A solid red picture keeps later pixel checks simple: a pixel with a high green channel
        // can only come from something drawn over it.
        val picker = AppHost.pickPhoto("editor", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        return AppHost.follow(picker) as EditorActivity
    }

    /**
     * Finds the bottom bar's item by its shown title, so first throws if no tool has that title;
     * follow(editor, 1) then lets the tool's menu settle before the caller checks it.
     */
    private fun pickTool(editor: EditorActivity, title: String) {
        val tools = editor.binding.mainBottomNavigation
        (0 until tools.childCount).map { tools.getChildAt(it) as EditorItemView }
            .first { it.binding.title.text == title }.performClick()
        AppHost.follow(editor, 1)
    }

    /** A subscriber's save of the editor's picture; returns the picture written to the gallery. */
    private fun save(editor: EditorActivity): Bitmap {
        // Makes the user a subscriber before the tap, so the save goes to the gallery instead of
        // hitting the free daily limit that the last test checks.
        AppHost.subscribe(true)
        val resolver = shadowOf(app.contentResolver)
        // Taken before the click: this buffer receives the bytes written for the new gallery row,
        // and the last line decodes it once follow has let the save finish.
        val saved = AppHost.galleryRow(resolver)
        editor.binding.counterView.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(editor, 2)
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
    }

    /** A 1:1 crop cuts the crop view's square out of the 64x48 picture, which the editor shows and saves. */
    @Test
    fun aPickedPhotoCroppedToASquareIsSavedCropped() {
        val editor = openEditor()
        pickTool(editor, "Crop")
        assertEquals(EditorTool.CROP, editor.viewModel.currentTool())
        val cropView = AppHost.views(editor.photoEditorView, CropImageView::class.java).single()
        // Waits up to ten follow steps for the crop view to report the loaded picture's rectangle,
        // which the aspect buttons act on.
        AppHost.followUntil(editor, 10) { cropView.wholeImageRect != null }
        assertNotNull("the crop view loaded the picture", cropView.wholeImageRect)
        assertTrue(AppHost.tap(AppHost.views(editor.toolMenuView.menuCrop, CropItemView::class.java).first { it.title == "1:1" }))
        AppHost.follow(editor, 1)
        // Worked case: the picture is 64x48, so the largest 1:1 frame is limited by the height and
        // is 48 px wide.
        assertEquals("the crop frame is square", 48, cropView.cropRect!!.width())

        editor.binding.cropNavigation.binding.trailingView.performClick()
        // Shown once the screen has taken the state the crop left (its picture decoded first).
        AppHost.followUntil(editor, 10) {
            editor.viewModel.currentTool() != EditorTool.CROP && editor.lastState == editor.viewModel.history.current()
        }

        // Leaving the crop lands on the filter tool with a 48x48 source bitmap; the hidden crop
        // bar and enabled undo show the crop became a history step.
        assertEquals(EditorTool.FILTER, editor.viewModel.currentTool())
        assertEquals(48 to 48, editor.viewModel.sourceBitmap!!.let { it.width to it.height })
        assertEquals(View.GONE, editor.binding.cropNavigation.visibility)
        assertTrue(editor.binding.undo.isEnabled)
        val picture = save(editor)
        // The saved file keeps the 48x48 size, so the crop reaches the written picture and not
        // only the screen.
        assertEquals(48 to 48, picture.width to picture.height)
    }

    /** A text style puts a "Your text" layer on the picture, and a subscriber's save draws it. */
    @Test
    fun aTextPickedOnTheTextToolIsDrawnOntoTheSavedPicture() {
        val editor = openEditor()
        pickTool(editor, "Text")
        assertEquals(EditorTool.TEXT, editor.viewModel.currentTool())
        // The menu opens on its Basic page (the second), not on Recent.
        AppHost.follow(editor, 1)
        assertEquals("Basic", AppHost.views(editor.toolMenuView.menuText, TabLayout.TabView::class.java).single { it.tab!!.isSelected }.tab?.text?.toString())
        AppHost.followUntil(editor, 10) { AppHost.views(editor.toolMenuView.menuText, TextItemView::class.java).isNotEmpty() }
        // The white style is picked so its pixels stand out against the red picture in the saved
        // file.
        assertTrue(AppHost.tap(AppHost.views(editor.toolMenuView.menuText, TextItemView::class.java).first { it.item.id == "text_white" }))
        AppHost.follow(editor, 1)
        val layer = AppHost.views(editor.photoEditorView.graphicView, TextLayerView::class.java).single()
        assertEquals("Your text", layer.objectView.text.toString())
        // The graphic tool state holds exactly this layer's view id, tying the view on screen to
        // the model.
        assertEquals(listOf(layer.id), (editor.viewModel.getToolState() as EditorGraphicState).item.viewIds)

        val picture = save(editor)
        assertEquals(64 to 48, picture.width to picture.height)
        val pixels = IntArray(64 * 48).also { picture.getPixels(it, 0, 64, 0, 0, 64, 48) }
        // Pixel (1, 1) sits in a corner, away from the text layer, so it must still be red: green
        // below 60.
        assertTrue("the picture stays red around the text", Color.green(picture.getPixel(1, 1)) < 60)
        // Pure red has no green, so any pixel with green above 100 can only come from the white
        // text.
        assertTrue("the white text is drawn on the picture", pixels.any { Color.green(it) > 100 })
    }

    /** A slider drag on brightness puts the adjust filters on and records the value; undo brings it back to the middle. */
    @Test
    fun anAdjustSliderDragIsRecordedAsTheAdjustStateThatUndoTakesBack() {
        val editor = openEditor()
        pickTool(editor, "Adjust")
        assertEquals(EditorTool.ADJUST, editor.viewModel.currentTool())
        val menu = editor.toolMenuView.menuAdjust
        val tiles = AppHost.views(menu, AdjustItemView::class.java).map { it.binding.title.text.toString() }
        assertEquals("$tiles", listOf("Brightness", "Contrast", "Saturation"), tiles.take(3))
        assertEquals(listOf("brightness", "contrast", "saturation", "exposure", "warmth", "sharpen", "opacity"), menu.getAdjust().map { it.key })

        val slider = AppHost.views(menu, Slider::class.java).single()
        assertEquals(50f, slider.value)
        val time = SystemClock.uptimeMillis()
        // Every event shares the same down time, so the slider reads them as one gesture.
        fun touch(action: Int, x: Float) =
            slider.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, slider.height / 2f, 0))
        // The drag runs from half to seven eighths of the slider's width in ten equal move steps
        // between one down and one up.
        val (from, to) = slider.width / 2f to slider.width * 7 / 8f
        touch(MotionEvent.ACTION_DOWN, from)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10)
        touch(MotionEvent.ACTION_UP, to)
        AppHost.follow(editor, 1)

        val brightness = (editor.viewModel.getToolState() as EditorAdjustState).state.adjustValues["brightness"]!!
        assertTrue("brightness $brightness", brightness > 60f)
        assertTrue(editor.photoEditorView.filter is GPUImageFilterGroup)

        editor.binding.undo.performClick()
        AppHost.follow(editor, 1)
        // Undo returns brightness to 50 in both the menu's adjust state and the slider, and it
        // enables redo for the undone step.
        assertEquals(50f, menu.getAdjustState().adjustValues["brightness"])
        assertEquals(50f, slider.value)
        assertTrue(editor.binding.redo.isEnabled)
    }

    /** A free user past today's five editor saves gets the daily limit sheet, and nothing is saved. */
    @Test
    fun aFreeUserAtTheEditorLimitGetsTheLimitSheetInsteadOfASave() {
        // The counter is stored through SnapEditPrefs before the editor opens, so the view model
        // can read it at start; followUntil below waits for that read.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 5))
        val editor = openEditor()
        AppHost.followUntil(editor, 10) { editor.viewModel.saveCounter != null }

        editor.binding.counterView.findViewById<View>(R.id.save_available).performClick()
        AppHost.follow(editor, 2)

        // The blocked save shows the limit sheet, opens no download fragment and inserts nothing
        // into the content resolver.
        assertTrue(editor.supportFragmentManager.findFragmentByTag("DailyLimitSheet") is DailyLimitSheet)
        assertNull(editor.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment"))
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }
}
