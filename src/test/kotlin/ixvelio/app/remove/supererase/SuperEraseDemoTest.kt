/*
 * Runs the super-erase demo from the remove-object editor on a 411×891 dp screen. A grey photo is
 * picked for remove_object, the options switch is turned on, and the dialog's Try now opens
 * SuperEraseOnboardingActivity. The test then moves through that activity's nav host: image
 * selection, an editor that waits for a marked mask, a result with before and after images, and a
 * save into a registered gallery stream. Last, select photo opens the picker for remove_object
 * again. Each step reads the nav host's primary navigation fragment, so it always sees the current
 * destination.
 */
package ixvelio.app.remove.supererase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import app.removeobject.SuperEraseDialog
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.AppHost.near
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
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
import org.robolectric.shadows.ShadowContentResolver
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SuperEraseDemoTest {
    @After
    fun stop() = AppHost.stop()

    /** Super-erase's "try now" opens the demo, whose first image's suggested object is removed, saved and followed by "select photo". */
    @Test
    fun aDemoImageOpensTheLockedEditorWithItsObjectMarked() {
        val app = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        val photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        // Two steps after the pick land on the remove-object editor.
        val editing = AppHost.follow(AppHost.pickPhoto("remove_object", photo), 2)
        assertTrue("$editing", editing is RemoveObjectActivity)
        editing as RemoveObjectActivity
        val switch = editing.binding().optionsPanel.binding.actionView as SwitchCompat
        switch.performClick()
        // One step after the switch is turned on lets the super-erase dialog show.
        AppHost.follow(editing, 1)
        assertTrue(switch.isChecked)
        val dialog = editing.supportFragmentManager.fragments.filterIsInstance<SuperEraseDialog>().single()
        AppHost.tapText(dialog.requireDialog().window!!.decorView, "Try now")
        val screen = AppHost.follow(editing, 1)
        assertTrue("$screen", screen is SuperEraseOnboardingActivity)
        // Once the onboarding screen opens, the dialog is gone from the editor.
        assertTrue(editing.supportFragmentManager.fragments.none { it is SuperEraseDialog })
        val navHost = (screen as SuperEraseOnboardingActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val selection = navHost.childFragmentManager.primaryNavigationFragment as ImageSelectionFragment
        selection.binding.image1.performClick()

        fun editor() = navHost.childFragmentManager.primaryNavigationFragment as? SuperEraseEditorFragment
        // Waits up to 20 steps for the editor to exist and for an object mask to be selected.
        AppHost.followUntil(screen, 20) { editor()?.binding?.vSnapPad?.binding?.vIxveLio?.selectedMaskIds?.isNotEmpty() == true }
        val editor = editor()!!
        val pad = editor.binding.vSnapPad
        // The first demo image: a red square on grey at (8, 48)-(40, 80).
        val shown = (pad.binding.imgMain.drawable as BitmapDrawable).bitmap
        // (24, 64) lies inside the square from (8, 48) to (40, 80) and shows red; (70, 20) lies
        // outside it and shows the grey.
        assertEquals(Color.parseColor("#E53935"), shown.getPixel(24, 64))
        assertEquals(Color.parseColor("#90A4AE"), shown.getPixel(70, 20))
        assertEquals(setOf("object_1"), pad.binding.vIxveLio.selectedMaskIds.toSet())
        // The single suggested box belongs to object_1, the same mask that is selected.
        assertEquals(listOf("object_1"), pad.binding.vIxveLio.autoBoxRects.keys.map { it.requiredMaskId })
        // Undo and redo start disabled, since nothing has been edited yet.
        assertFalse(editor.binding.btnUndo.isEnabled)
        assertFalse(editor.binding.btnRedo.isEnabled)
        assertEquals(View.VISIBLE, editor.binding.vRemove.visibility)

        // Remove shows the demo's result: the photo before, and after it without the square.
        assertTrue(listOf(editor.binding.vRemove, editor.binding.btnUndo, editor.binding.btnRedo).all(AppHost::reachable))
        AppHost.touch(editor.binding.vRemove)
        fun result() = navHost.childFragmentManager.primaryNavigationFragment as? SuperEraseResultFragment
        AppHost.followUntil(screen, 20) { (result()?.binding?.imgAfter as? ImageView)?.drawable != null }
        val result = result()!!
        val before = ((result.binding.imgBefore as ImageView).drawable as BitmapDrawable).bitmap
        val after = ((result.binding.imgAfter as ImageView).drawable as BitmapDrawable).bitmap
        assertEquals(Color.parseColor("#E53935"), before.getPixel(24, 64))
        // In the after image the square's point shows the grey background.
        assertEquals(Color.parseColor("#90A4AE"), after.getPixel(24, 64))

        // Its "save" puts the result, without the square, in the gallery.
        ShadowContentResolver.registerProviderInternal("media", null)
        // Writes to the media URI ending in /1 are captured in gallery, after the media provider
        // authority has been registered.
        val gallery = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        (result.binding.image4OrSave as View).performClick()
        AppHost.followUntil(screen, 10) { gallery.size() > 0 }
        val saved = gallery.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The saved picture keeps the size of the result shown on screen.
        assertEquals(after.width to after.height, saved.width to saved.height)
        // near is used instead of equality, since the bytes went through image encoding and
        // decoding.
        assertTrue("saved pixel ${Integer.toHexString(saved.getPixel(24, 64))}", near(saved.getPixel(24, 64), Color.parseColor("#90A4AE")))

        (result.binding.image5OrSelectPhoto as View).performClick()
        // Select photo starts the picker, read from the shadow application's queue.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, next.component!!.className)
        assertEquals("remove_object", next.getStringExtra("FEATURE"))
    }
}
