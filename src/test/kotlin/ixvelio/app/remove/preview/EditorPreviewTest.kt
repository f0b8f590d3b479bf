/*
 * Robolectric tests that take a 64x48 solid blue bitmap, picked under the key "editor_preview",
 * through AppHost into EditorPreviewActivity, then act on its service strip, canvas or top bar.
 * Each test waits on AppHost.followUntil or follow until the screen it needs is current, then
 * checks the next screen, a sheet or the preview's tool helper state. The private helpers tile and
 * tap find a strip entry by its exact label and walk up the view tree from that label.
 * AppHost.stop runs after every test, so no test relies on another's screens.
 */
package ixvelio.app.remove.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.dialogs.DailyLimitSheet
import app.dialogs.TextDialogFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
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
import util.SnapEditPrefs
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorPreviewTest {
    /**
     * Runs after each test whether it passed or failed.
     */
    @After
    fun stop() = AppHost.stop()

    /** A photo picked for the editor preview shows there with its tabs, and a tapped service opens that tool on the same photo. */
    @Test
    fun aPhotoPickedForThePreviewSwitchesToTheToolTappedInTheServicesStrip() {
        val app = RuntimeEnvironment.getApplication()
        // A single flat colour lets the far side be checked by its size and one sampled pixel.
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The predicate only waits for the activity type, and the step limit is 10; if it runs
        // out, the assertion below prints whatever was returned instead.
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 10) { it is EditorPreviewActivity }

        assertTrue("$preview", preview is EditorPreviewActivity)
        preview as EditorPreviewActivity
        // The preview edits a file in cacheDir named after the pickPhoto key, here
        // editor_preview.png.
        assertEquals(Uri.fromFile(File(app.cacheDir, "editor_preview.png")), preview.getToolHelper().uiState.value.editingUri)
        val texts = AppHost.texts(preview)
        assertTrue("$texts", texts.containsAll(listOf("Tools", "Remove background", "Remove objects")))

        // tap clicks the nearest ancestor of the "Remove background" label that has a click
        // listener, not the label itself.
        tap(preview.binding.menuView, "Remove background")
        // The remove-background screen opens on the photo and hands it at once to its detection step.
        val detect = AppHost.followUntil(preview, 10) { it is DetectAndRemoveBackgroundActivity }

        assertTrue("$detect", detect is DetectAndRemoveBackgroundActivity)
        // The photo handed on is read back through the content resolver from the intent's data
        // URI; the !! fails the test if the intent has no data.
        val handed = app.contentResolver.openInputStream(detect.intent.data!!).use { BitmapFactory.decodeStream(it) }
        // The tool keeps its copy as a JPEG: the blue comes back within a step.
        val pixel = handed.getPixel(10, 10)
        assertEquals(listOf(64, 48), listOf(handed.width, handed.height))
        // The thresholds leave room for JPEG drift: pure blue (0, 0, 255) passes as long as blue
        // stays above 240 and red and green stay below 16.
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16)
    }

    /** Remove objects in the preview's strip opens the remove-object screen on the preview's photo. */
    @Test
    fun removeObjectsFromThePreviewOpensOnThePreviewsPhoto() {
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 10) { it is EditorPreviewActivity }
        tap((preview as EditorPreviewActivity).binding.menuView, "Remove objects")
        // Waiting only for the activity type is not enough here: the check holds off until the
        // view model's original image has a decoded bitmap.
        val screen = AppHost.followUntil(preview, 10) { (it as? RemoveObjectActivity)?.viewModel()?.originalImage?.bitmap?.value != null }

        assertTrue("$screen", screen is RemoveObjectActivity)
        val shown = (screen as RemoveObjectActivity).viewModel().originalImage.bitmap.value!!
        assertEquals(listOf(64, 48), listOf(shown.width, shown.height))
        assertTrue(Integer.toHexString(shown.getPixel(10, 10)), Color.blue(shown.getPixel(10, 10)) > 240 && Color.red(shown.getPixel(10, 10)) < 16)
    }

    /** A free user past today's five preview tries sees the limit badge, and a tapped service shows the daily limit sheet. */
    @Test
    fun aFreeUserAtThePreviewLimitGetsTheLimitSheetInsteadOfTheTool() {
        // The counter is stamped with the current time so it counts as today's, and its last count
        // is 5, the tries the test's doc comment names.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 5))
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 10) {
            (it as? EditorPreviewActivity)?.getToolHelper()?.uiState?.value?.reachLimit == true
        }
        preview as EditorPreviewActivity
        // Two more steps after reachLimit turns true let the strip show the badge before R.id.tag
        // is read.
        AppHost.follow(preview, 2)
        val tile = tile(preview.binding.menuView, "Remove background")
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.tag).visibility)

        tap(preview.binding.menuView, "Remove background")
        val after = AppHost.follow(preview, 5)

        assertTrue(preview.supportFragmentManager.findFragmentByTag("DailyLimitSheet") is DailyLimitSheet)
        // follow returning the very same preview shows that no tool screen was started in place of
        // the sheet.
        assertTrue("$after", after === preview)
    }

    /** On a phone's screen, holding the picture shows the original over it until the finger lifts, and a subscriber's tap at Save's place saves the photo to the gallery. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onAPhonesScreenHoldingThePictureShowsTheOriginalAndSaveTappedSaves() {
        // The test runs as a subscriber before the photo is picked.
        AppHost.subscribe(true)
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 10) { it is EditorPreviewActivity } as EditorPreviewActivity
        AppHost.follow(preview, 2)
        // Window coordinates plus size: a view placed at (0, 120) and sized 411x500 gives Rect(0,
        // 120, 411, 620).
        fun bounds(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        val canvas = preview.binding.editorCanvas
        val picture = bounds(canvas)
        fun finger(action: Int) {
            // The event goes to the root view so normal hit testing picks the target under the
            // canvas centre; the down time and event time are the same.
            canvas.rootView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, picture.exactCenterX(), picture.exactCenterY(), 0))
            // Advancing the main looper by 100 ms lets the callbacks posted for the touch run
            // before the overlay is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertFalse(preview.binding.imOrigin.isShown)
        finger(MotionEvent.ACTION_DOWN)
        val origin = preview.binding.imOrigin
        val shown = bounds(origin)
        // The overlay must cover the canvas's whole rectangle; the isEmpty check stops a zero-size
        // canvas from passing trivially.
        assertTrue("$shown over $picture", origin.isShown && shown.contains(picture) && !picture.isEmpty)
        finger(MotionEvent.ACTION_UP)
        assertFalse(origin.isShown)

        val resolver = shadowOf(preview.contentResolver)
        AppHost.galleryRow(resolver)
        AppHost.touch(preview.binding.topAppBar.findViewById(R.id.save_available))
        AppHost.followUntil(preview, 10) { preview.getToolHelper().saveUiState.value.saveResult != null }
        // Exactly one insert proves a single save reached the gallery.
        assertEquals(1, resolver.insertStatements.size)
    }

    /** An edit handed back by a tool and reverted by a confirmed long press on undo leaves undo off, and a tap on it does nothing. */
    @Test
    fun aLongPressOnUndoRevertsTheEditAndLeavesNothingToUndo() {
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val preview = AppHost.followUntil(AppHost.pickPhoto("editor_preview", photo), 10) { it is EditorPreviewActivity } as EditorPreviewActivity
        tap(preview.binding.menuView, "Remove objects")
        AppHost.awaitThat { shadowOf(preview).peekNextStartedActivity() != null }
        val erased = Uri.fromFile(File(preview.cacheDir, "erased.png"))
        // Fakes a tool's answer to the activity the preview started: RESULT_OK with an erased.png
        // URI and the service "remove_object". The file itself is never written.
        shadowOf(preview).receiveResult(shadowOf(preview).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("uri", erased).putExtra("service", "remove_object"))
        shadowOf(Looper.getMainLooper()).idle()
        val undo = preview.binding.topAppBar.findViewById<View>(R.id.btnUndo)
        assertTrue("the edit can be undone", undo.isEnabled)

        // performLongClick returns true only when a listener handled the long press.
        assertTrue(undo.performLongClick())
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog runs its confirm action from the button it names negative.
        preview.supportFragmentManager.fragments.filterIsInstance<TextDialogFragment>().single().binding.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(preview.getToolHelper().initialUri, preview.getToolHelper().uiState.value.editingUri)
        assertFalse("nothing is left to undo", undo.isEnabled)
        // No assertion follows: the test only requires that tapping the disabled undo throws
        // nothing.
        AppHost.touch(undo)
    }

    /**
     * Searches depth first, hidden views included, for the first TextView whose text equals text
     * exactly. It then climbs to the first view whose subtree holds R.id.tag, which can be the
     * label itself.
     */
    private fun tile(root: View, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(root) ?: throw AssertionError("no $text in the strip")
        while (view != null && view.findViewById<View>(R.id.tag) == null) view = view.parent as? View
        // The !! fails the test if no ancestor up to the root holds R.id.tag.
        return view!!
    }

    /**
     * Unlike tile, this skips any subtree that is not VISIBLE, so a hidden copy of a label is
     * never tapped.
     */
    private fun tap(root: View, text: String) {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(root) ?: throw AssertionError("no $text in the strip")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // Fails the test if no ancestor has a click listener or the click is not handled.
        assertTrue("$text takes a tap", view?.performClick() == true)
    }
}
