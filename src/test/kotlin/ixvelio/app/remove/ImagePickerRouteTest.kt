package ixvelio.app.remove

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.EpoxyViewHolder
import app.remove.epoxy.SnapImageEpoxyModel
import ixvelio.app.remove.AppHost.tap
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePickerRouteTest {
    @After
    fun stop() = AppHost.stop()

    /** A gallery photo tapped in the picker opened from home's restoration row opens the restoration screen on it. */
    @Test
    fun aPhotoPickedForTheRestorationFromHomeOpensTheRestorationScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The media read permissions are granted up front so the picker can list the gallery.
        shadowOf(app).grantPermissions(
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        // The file and the provider must exist before home and the picker start, since the
        // provider reads the file on each query.
        photoOnTheDevice(app)
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)

        AppHost.tapText(home, "Restore old photos")
        val picker = AppHost.follow(home, 2)
        assertTrue("$picker", picker is ImagePickerActivity)
        // Id 1 matches the provider's only "_id", so this is the URI the picker's tile should
        // carry.
        val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        tapImage(picker as ImagePickerActivity, photo)
        val next = AppHost.follow(picker)

        assertTrue("$next", next is RestorationActivity)
        assertEquals(Lifecycle.State.RESUMED, (next as RestorationActivity).lifecycle.currentState)
        // The picked URI must reach the restoration screen unchanged as its "uri" extra.
        assertEquals(photo, next.intent.getParcelableExtra<Uri>("uri"))
    }

    private fun tapImage(picker: ImagePickerActivity, image: Uri) {
        val grid = picker.binding!!.rvImages
        // The gallery's photos come after the suggestions and the camera tile: the user scrolls down.
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        // Idling lets the grid lay out the scrolled position before its children are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        for (i in 0 until grid.childCount) {
            val holder = grid.getChildViewHolder(grid.getChildAt(i)) as EpoxyViewHolder
            // Only attached children are searched; tiles of other models, or of another URI, are
            // passed over.
            if ((holder.model as? SnapImageEpoxyModel)?.imageUri != image) continue
            assertTrue("the tile takes a tap", tap(holder.itemView))
            return
        }
        // The message carries the child and item counts, the grid's size and the screen's texts.
        throw AssertionError("no $image in the picker's grid ${grid.childCount} ${grid.adapter?.itemCount} ${grid.width}x${grid.height} ${AppHost.texts(picker)}")
    }

    /** The device's gallery (MediaStore, which Robolectric lacks) holding one photo the user took. */
    private fun photoOnTheDevice(app: Context) {
        // A 64 × 48 grey PNG in the cache directory; the provider's name, size and date columns
        // come from this file.
        File(app.cacheDir, "old_photo.png").outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Registered under MediaStore.AUTHORITY, so the app's media queries reach Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
    }

    class Gallery : ContentProvider() {
        /**
         * Getters, not stored values: each query reads the file's current length and modification
         * time.
         */
        private val photo get() = File(context!!.cacheDir, "old_photo.png")
        /**
         * "date_added" is the file's millisecond time divided by 1000, giving seconds.
         */
        private val columns get() = mapOf(
            "_id" to 1L, "_display_name" to photo.name, "date_added" to photo.lastModified() / 1000,
            "bucket_display_name" to "Camera", "bucket_id" to 1L, "_data" to photo.path, "mime_type" to "image/png",
            "width" to 64, "height" to 48, "_size" to photo.length(), "count" to 1
        )

        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // A null projection means all columns; a requested name not in the map gets a null
            // cell.
            val names = projection ?: columns.keys.toTypedArray()
            // Exactly one row for any URI, selection or sort.
            return MatrixCursor(names).apply { addRow(names.map { columns[it] }) }
        }
        /**
         * Any URI opens the same PNG, read only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Writes are ignored: insert returns null, delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
