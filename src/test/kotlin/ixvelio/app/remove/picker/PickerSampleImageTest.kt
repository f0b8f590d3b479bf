package ixvelio.app.remove.picker

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import core.AppContext
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardUiModel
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
class PickerSampleImageTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * A suggested sample tapped in the picker opens the tool on that sample, marked as a sample:
     * a subscriber's save of it counts among the tool's saves but not among the saved photos.
     */
    @Test
    fun aSuggestedSampleOpensTheToolAndItsSaveIsNotCountedAmongTheSavedPhotos() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val picker = AppHost.follow(AppHost.start(Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "sky_wizard")), 1) as ImagePickerActivity
        val sample = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://ixvelio.app.remove/" + R.raw.sky_demo_1)
        tapTile(picker, sample)

        val sky = AppHost.followUntil(picker) { ((it as? SkyWizardActivity)?.getViewModel()?.uiState13?.value as? SkyWizardUiModel)?.maskBitmap != null } as SkyWizardActivity
        assertEquals(sample, sky.intent.getParcelableExtra("uri", Uri::class.java))
        assertTrue(sky.isSampleImage)

        sky.binding.backgroundList.getChildAt(0).performClick()
        AppHost.follow(sky, 3)
        AppHost.subscribe(true)
        AppHost.galleryRow(shadowOf(sky.contentResolver))
        sky.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
        // The save ends with the tool's count (at most 30 s on a busy machine).
        AppHost.followUntil(sky) { SnapEditPrefs.getIntPref(AppContext.get(), "SAVED_SKY_WIZARD_IMAGE_COUNT") > 0 }

        assertEquals(1, shadowOf(sky.contentResolver).insertStatements.size)
        assertEquals(1, SnapEditPrefs.getIntPref(AppContext.get(), "SAVED_SKY_WIZARD_IMAGE_COUNT"))
        assertEquals(0, SnapEditPrefs.getSavedImageCount())
    }

    /** Taps the tile of the picker's grid that shows [image]. */
    private fun tapTile(picker: ImagePickerActivity, image: Uri) {
        val grid = picker.binding!!.rvImages
        // The grid's pages come from the gallery's loader, off the main thread.
        AppHost.awaitThat {
            (0 until grid.childCount).any { ((grid.getChildViewHolder(grid.getChildAt(it)) as EpoxyViewHolder).model as? SnapImageEpoxyModel)?.imageUri == image }
        }
        for (i in 0 until grid.childCount) {
            val holder = grid.getChildViewHolder(grid.getChildAt(i)) as EpoxyViewHolder
            if ((holder.model as? SnapImageEpoxyModel)?.imageUri != image) continue
            fun tap(view: View): Boolean = view.hasOnClickListeners() && view.performClick() ||
                view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it)) }
            assertTrue("the sample's tile takes a tap", tap(holder.itemView))
            return
        }
        throw AssertionError("no $image among the picker's ${grid.childCount} tiles")
    }
}
