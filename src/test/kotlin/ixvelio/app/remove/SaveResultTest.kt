/*
 * Checks saving an enhanced photo for a free user. enhancedPhoto seeds the save counter, picks a
 * 400 by 300 photo for "enhance_image", confirms the mode dialog and waits for faceImagePath. The
 * tests then save through the download button, through the standard tier behind a rewarded ad, or
 * at the daily limit. Gallery writes are caught by the shadow content resolver, and galleryInserts
 * keeps only the image inserts. Ads are switched back on after each test, because one test turns
 * them off.
 */
package ixvelio.app.remove

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.dialogs.DailyLimitSheet
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import java.io.ByteArrayOutputStream
import service.ServiceEpoxyModel
import util.SnapEditPrefs
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveResultTest {
    @After
    fun stop() {
        AppHost.adsEnabled(true)
        AppHost.stop()
    }

    /** A free user with [used] enhance saves today picks a photo for the enhance and gets its result. */
    private fun enhancedPhoto(used: Int): EnhanceImageActivity {
        BackendStandIn.start()
        // Only the third counter field is set, to used, and the others stay 0; the timestamp is
        // now.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, used, 0, 0, 0, 0, 0, 0, 0))
        val picker = AppHost.pickPhoto(
            "enhance_image", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        )
        // Advances the main looper half a second before the mode dialog is looked up by tag; !!
        // fails the test if the dialog isn't there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        picker.supportFragmentManager.findFragmentByTag("ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")!!
            .requireView().findViewById<View>(R.id.btn_use_image).performClick()
        val answered = AppHost.followUntil(picker) { (it as? EnhanceImageActivity)?.getViewModel()?.faceImagePath?.value != null }
        val screen = AppHost.follow(answered, 2) as EnhanceImageActivity
        assertNotNull("the enhanced image", screen.getViewModel().faceImagePath.value)
        return screen
    }

    private fun galleryInserts() = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements
        .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    /** A free user's enhanced photo is saved under Pictures/<app name> watermarked and counted, and a tapped tool takes the unmarked image. */
    @Test
    fun aSavedResultLandsInTheGalleryAndTheSavedScreenOpensTheNextTool() {
        val screen = enhancedPhoto(used = 2)
        // Robolectric's media provider can't close its file descriptors on this JDK: the plain resolver records the insert and bytes.
        ShadowContentResolver.registerProviderInternal("media", null)
        val gallery = ByteArrayOutputStream()
        // The same entry Uri serves the written bytes back as input, so whatever the app writes
        // there can be read again.
        val entry = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        shadowOf(screen.contentResolver).registerOutputStream(entry, gallery)
        shadowOf(screen.contentResolver).registerInputStreamSupplier(entry) { gallery.toByteArray().inputStream() }

        screen.binding.downloadButton.performClick()
        AppHost.follow(screen, 3)

        val insert = galleryInserts().single()
        // The app-name segment is checked against the literal IxveLio, not read from resources.
        assertEquals("Pictures/IxveLio", insert.contentValues.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val saved = screen.getViewModel().saveResult!!
        val image = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        val unmarked = File(saved.nonWatermarkUri.path!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The watermark (blue placeholder, a fiftieth of the longer side high, four times as wide) sits above the bottom right.
        val (width, height) = image.width to image.height
        // For a 400 by 300 save: icon = round(400 × 0.02) = 8, so x = 400 − 24 = 376 and y = 300 −
        // 12 = 288.
        val icon = Math.round(maxOf(width, height) * 0.02).toInt()
        val (x, y) = width - 3 * icon to height - 3 * icon / 2
        // The centre stays within 8 of the unmarked image in blue, so only the corner is marked.
        assertEquals(Color.blue(unmarked.getPixel(width / 2, height / 2)).toFloat(), Color.blue(image.getPixel(width / 2, height / 2)).toFloat(), 8f)
        assertTrue("${width}x$height at $x,$y: ${Integer.toHexString(image.getPixel(x, y))}", Color.blue(image.getPixel(x, y)) > Color.blue(unmarked.getPixel(x, y)) + 50)
        // Starting from 2 used, this save brings the enhance count to the daily limit.
        assertTrue(screen.getViewModel().isDailyLimitReached("enhance_image"))

        val dialog = screen.saveResultDialog!!
        assertTrue(dialog.dialog!!.isShowing)
        val grid = dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.rvServices)
        // The grid is measured and laid out by hand at 1080 by 1920, so its children exist to be
        // read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        val tiles = (0 until grid.childCount).map { grid.getChildAt(it) }
            .associateBy { ((grid.getChildViewHolder(it) as EpoxyViewHolder).model as ServiceEpoxyModel).service().key }
        // The tool just used is left out of the offered tiles.
        assertTrue("${tiles.keys}", "remove_background" in tiles && "enhance_image" !in tiles)

        // The tapped tool takes the unmarked image: the screen hands it to its caller to open.
        tiles.getValue("remove_background").performClick()
        AppHost.follow(screen, 3)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("remove_background", shadowOf(screen).resultIntent.getStringExtra("EXTRA_NEW_SERVICE"))
        // The unmarked Uri is also stored as the photo the next tool edits.
        assertEquals(saved.nonWatermarkUri.toString(), SnapEditPrefs.getStringPref(screen, "EDITING_PHOTO_URI"))
    }

    /** The standard tier waits for a rewarded ad that doesn't fill; with ads off the reward comes at once and the result is saved. */
    @Test
    fun aFreeUsersSaveThroughTheRewardedAdLandsInTheGallery() {
        val screen = enhancedPhoto(used = 0)
        ShadowContentResolver.registerProviderInternal("media", null)
        val gallery = ByteArrayOutputStream()
        // Only id 1 gets an output stream, matching the one insert expected here.
        shadowOf(screen.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        fun standard() {
            screen.binding.saveButton.findViewById<View>(R.id.save_available).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val tiers = screen.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment")!!
            // Nothing is saved before a tier is chosen.
            assertTrue(galleryInserts().isEmpty())
            tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
            AppHost.follow(screen, 3)
        }

        standard()
        // The rewarded ad doesn't fill, so there is neither a save nor a result dialog.
        assertTrue(galleryInserts().isEmpty())
        assertNull(screen.saveResultDialog)

        // The second round repeats the same clicks, now with ads off.
        AppHost.adsEnabled(false)
        standard()
        assertEquals(1, galleryInserts().size)
        assertTrue(gallery.size() > 0)
        assertTrue(screen.saveResultDialog!!.dialog!!.isShowing)
        assertTrue(screen.getViewModel().resultSaved)
    }

    /** At the daily limit, save shows the limit sheet instead of saving. */
    @Test
    fun atTheDailyLimitSaveShowsTheLimitSheet() {
        val screen = enhancedPhoto(used = 3)

        // At the limit, the save button shows its reach_limit child, which is clicked here instead
        // of save_available.
        screen.binding.saveButton.findViewById<View>(R.id.reach_limit).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.supportFragmentManager.findFragmentByTag("DailyLimitSheet") is DailyLimitSheet)
        assertTrue(galleryInserts().isEmpty())
        assertNull(screen.saveResultDialog)
        assertFalse(screen.getViewModel().resultSaved)
    }
}
