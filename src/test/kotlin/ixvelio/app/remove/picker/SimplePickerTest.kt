/*
 * Checks that the simple image picker, started on its own, returns the photo the user taps. The
 * test grants media permissions, writes a gray PNG into the cache directory and registers
 * ImagePickerRouteTest's Gallery provider under the media store authority. It then opens
 * SimpleImagePickerActivity directly. tapImage scrolls the grid to its end, finds the tile for the
 * photo's content Uri and taps it. The test then reads the result code and intent the picker set
 * as it finished.
 */
package ixvelio.app.remove.picker

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.AppHost.tap
import ixvelio.app.remove.ImagePickerRouteTest
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Runs under Robolectric, so activities, the content provider and the main looper are simulated on
 * the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class SimplePickerTest {
    @After
    fun stop() = AppHost.stop()

    /** A photo tapped in the simple picker hands its URI back to the caller and closes the picker. */
    @Test
    fun aTappedPhotoIsHandedBackToTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.launch(1)
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // A 64 by 48 all-gray PNG named old_photo.png in cacheDir, written before the picker
        // opens.
        File(app.cacheDir, "old_photo.png").outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        Robolectric.setupContentProvider(ImagePickerRouteTest.Gallery::class.java, MediaStore.AUTHORITY)
        val picker = AppHost.follow(AppHost.start(Intent(app, SimpleImagePickerActivity::class.java)), 1) as SimpleImagePickerActivity

        val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        tapImage(picker, photo)

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(photo, shadowOf(picker).resultIntent.data)
        // The default passed is true, so this only passes if the picker set the extra to false.
        assertFalse(shadowOf(picker).resultIntent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", true))
    }

    /**
     * Jumps to the last position and searches only the attached children, so the photo's tile must
     * be among the views laid out at the grid's end. The tap's result is asserted, so a tile that
     * takes no tap fails there.
     */
    private fun tapImage(picker: SimpleImagePickerActivity, image: Uri) {
        val grid = picker.binding!!.imageList
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        for (i in 0 until grid.childCount) {
            val holder = grid.getChildViewHolder(grid.getChildAt(i)) as EpoxyViewHolder
            if ((holder.model as? SnapImageEpoxyModel)?.imageUri != image) continue
            assertTrue("the tile takes a tap", tap(holder.itemView))
            return
        }
        // The message carries the child count, the item count and the screen's texts, showing what
        // the grid held when the photo was not found.
        throw AssertionError("no $image in the picker's grid ${grid.childCount} ${grid.adapter?.itemCount} ${AppHost.texts(picker)}")
    }
}
