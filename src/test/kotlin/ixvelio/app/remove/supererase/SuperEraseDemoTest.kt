package ixvelio.app.remove.supererase

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.brushview.imgMain
import ixvelio.app.remove.screen.editor.brushview.vIxveLio
import ixvelio.app.remove.screen.editor.onboarding.ImageSelectionFragment
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
     * button shown.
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
    }
}
