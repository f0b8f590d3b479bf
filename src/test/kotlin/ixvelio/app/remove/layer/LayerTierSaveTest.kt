package ixvelio.app.remove.layer

import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import app.dialogs.ServiceDialogFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.SnapEditPrefs

/** A free user's save in the layer editor below the snap_bg daily limit goes through the tier sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerTierSaveTest {
    @After
    fun stop() {
        AppHost.adsEnabled(true)
        AppHost.stop()
    }

    /** Save opens the tier sheet; Standard (no ad to watch with ads off) renders the layers into the gallery. */
    @Test
    fun aFreeUsersStandardSaveLandsInTheGallery() {
        val (editor, template) = freeUserBelowTheLimit()
        AppHost.adsEnabled(false)
        val resolver = shadowOf(editor.contentResolver)
        val saved = AppHost.galleryRow(resolver)

        assertTrue(editor.binding.actionButton.findViewById<View>(R.id.save_available).performClick())
        val tiers = tierSheet(editor)
        assertEquals("snap_bg", tiers.serviceName)
        assertTrue(resolver.insertStatements.isEmpty())
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        AppHost.followUntil(editor, 10) { editor.viewModel.saveGalleryState.value.saveImageResult != null }

        val row = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/" + editor.getString(R.string.app_name), row.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(template.aspectRatio.width, image.width)
        assertEquals(template.aspectRatio.height, image.height)
    }

    /** A template open in the layer editor for a free user with none of today's snap_bg saves used (tests share one JVM). */
    private fun freeUserBelowTheLimit() = LayerEditorTest().also {
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    }.openTemplate()

    /** The tier sheet that save opens (after the photo permissions' check, which answers on its own thread). */
    private fun tierSheet(editor: LayerEditorActivity): ServiceDialogFragment {
        AppHost.followUntil(editor, 10) { editor.supportFragmentManager.findFragmentByTag("ServiceDialogFragment") != null }
        return editor.supportFragmentManager.findFragmentByTag("ServiceDialogFragment") as ServiceDialogFragment
    }

    /** Pro opens the premium plans; closed unpaid (the billing stand-in), nothing is saved. */
    @Test
    fun aFreeUsersProChoiceOpensThePlansAndSavesNothingUnpaid() {
        val (editor, _) = freeUserBelowTheLimit()
        val resolver = shadowOf(editor.contentResolver)

        assertTrue(editor.binding.actionButton.findViewById<View>(R.id.save_available).performClick())
        val tiers = tierSheet(editor)
        tiers.requireView().findViewById<View>(R.id.btn_pro).performClick()
        val plans = AppHost.follow(editor, 2)
        assertTrue(plans is PremiumPlanActivity)

        plans.finish()
        AppHost.follow(editor, 2)
        assertTrue(resolver.insertStatements.isEmpty())
    }
}
