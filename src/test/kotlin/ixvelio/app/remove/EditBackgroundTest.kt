package ixvelio.app.remove

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import imagesave.EditBackgroundArgs
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.removebg.editbackground.ColorType
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundItem
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import network.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.time.Duration

/**
 * The background editor: opened from the remove-background screen on the cut-out, a colour chosen
 * fills behind it and Save puts the picture in the gallery; its state keeps the cut-out file it is
 * opened with, the colour and upload tabs, and the undo history that a colour choice and its
 * opacity feed.
 */
@RunWith(RobolectricTestRunner::class)
class EditBackgroundTest {
    @After
    fun stopApp() = AppHost.stop()


    @Test
    fun aChosenColourAndItsOpacityGoIntoTheHistoryOnceEach() {
        AppHost.launch()
        val context = RuntimeEnvironment.getApplication()
        val cutOut = File(context.cacheDir, "cutout.png")
        cutOut.outputStream().use {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { setPixel(2, 2, Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AppPreferences::class.java)
        val viewModel = EditBackgroundViewModel(
            ImageUtils, SubscriptionRepository(context, AppConfig, api), context, api, EditBackgroundArgs(cutOut.path),
        )
        fun state() = viewModel.state.value as EditBackgroundState
        AppHost.awaitThat { state().editBitmap != null }

        assertEquals(6, state().editBitmap.width)
        assertEquals(Color.RED, state().editBitmap.getPixel(2, 2))
        val colours = state().backgroundTypes[0] as ColorType
        assertTrue(state().backgroundTypes[1] is EditBackgroundItem)
        assertEquals(1, viewModel.undoStack.size)

        viewModel.selectItem(colours, "#F44336")
        viewModel.selectItem(colours, "#F44336")
        assertEquals(kotlin.Pair(colours, "#F44336"), state().selectedItemId)
        assertEquals(2, viewModel.undoStack.size)

        viewModel.changeIntensity(40f, true)
        assertEquals(40f, state().opacity, 0f)
        assertEquals(3, viewModel.undoStack.size)
        assertEquals(3, viewModel.historySize.value)
    }

    /**
     * A picked photo's cut-out opens the background editor (Background on the cut-out screen); a
     * swatch fills the background behind the cut-out, and Save puts the picture in the gallery.
     */
    @Test
    fun aChosenColourFillsBehindTheCutOutAndIsSaved() {
        AppHost.subscribe(true)
        val screen = cutOutOfAPickedPhoto()
        screen.binding.editBackgroundButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = screen.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.single() as EditBackgroundFragment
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

    /** Picks a white photo with a red square for remove background and returns its screen once the cut-out shows. */
    private fun cutOutOfAPickedPhoto(): RemoveBackgroundActivity {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val picker = AppHost.pickPhoto("remove_background", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
        })
        val started = mutableListOf<Activity>(picker)
        for (step in 0 until 300) {
            if (started.any { it is DetectAndRemoveBackgroundActivity && it.isFinishing }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { started += AppHost.start(it) }
        }
        val screen = started.filterIsInstance<RemoveBackgroundActivity>().single()
        val detect = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single()
        shadowOf(screen).receiveResult(detect.intent, shadowOf(detect).resultCode, shadowOf(detect).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
