package ixvelio.app.remove.supererase

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.brushview.imgMain
import ixvelio.app.remove.screen.editor.brushview.vIxveLio
import ixvelio.app.remove.screen.editor.onboarding.ImageSelectionFragment
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.picker.ImagePickerActivity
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SuperEraseDemoTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * The super-erase demo (opened with the intent the editor's "try now" builds) lists the demo
     * images; tapping the first opens the locked demo editor, which shows that image, scans it and
     * marks the square it holds as the suggested object, with undo/redo disabled and the remove
     * button shown; remove shows the result without the square, which offers to pick a photo.
     */
    @Test
    fun aDemoImageOpensTheLockedEditorWithItsObjectMarked() {
        val app = RuntimeEnvironment.getApplication()
        val screen = AppHost.follow(AppHost.start(Intent(app, SuperEraseOnboardingActivity::class.java)), 1)
        assertTrue("$screen", screen is SuperEraseOnboardingActivity)
        val navHost = (screen as SuperEraseOnboardingActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val selection = navHost.childFragmentManager.primaryNavigationFragment as ImageSelectionFragment
        selection.binding.image1.performClick()

        fun editor() = navHost.childFragmentManager.primaryNavigationFragment as? SuperEraseEditorFragment
        AppHost.followUntil(screen, 20) { editor()?.binding?.vSnapPad?.binding?.vIxveLio?.selectedMaskIds?.isNotEmpty() == true }
        val editor = editor()!!
        val pad = editor.binding.vSnapPad
        // The first demo image: a red square on grey at (8, 48)-(40, 80).
        val shown = (pad.binding.imgMain.drawable as BitmapDrawable).bitmap
        assertEquals(Color.parseColor("#E53935"), shown.getPixel(24, 64))
        assertEquals(Color.parseColor("#90A4AE"), shown.getPixel(70, 20))
        assertEquals(setOf("object_1"), pad.binding.vIxveLio.selectedMaskIds.toSet())
        assertEquals(listOf("object_1"), pad.binding.vIxveLio.autoBoxRects.keys.map { it.requiredMaskId })
        assertFalse(editor.binding.btnUndo.isEnabled)
        assertFalse(editor.binding.btnRedo.isEnabled)
        assertEquals(View.VISIBLE, editor.binding.vRemove.visibility)

        // Remove shows the demo's result: the photo before, and after it without the square.
        editor.binding.vRemove.performClick()
        fun result() = navHost.childFragmentManager.primaryNavigationFragment as? SuperEraseResultFragment
        AppHost.followUntil(screen, 20) { (result()?.binding?.imgAfter as? ImageView)?.drawable != null }
        val result = result()!!
        val before = ((result.binding.imgBefore as ImageView).drawable as BitmapDrawable).bitmap
        val after = ((result.binding.imgAfter as ImageView).drawable as BitmapDrawable).bitmap
        assertEquals(Color.parseColor("#E53935"), before.getPixel(24, 64))
        assertEquals(Color.parseColor("#90A4AE"), after.getPixel(24, 64))

        // Its "select photo" opens the picker for object removal.
        (result.binding.image5OrSelectPhoto as View).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, next.component!!.className)
        assertEquals("remove_object", next.getStringExtra("FEATURE"))
    }
}
