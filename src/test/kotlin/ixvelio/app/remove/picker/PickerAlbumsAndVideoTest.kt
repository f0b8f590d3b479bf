/*
 * Runs the image, video and simple pickers under Robolectric. The first two are reached from the
 * home screen, and access is steered by which media permissions the shadow application grants
 * before a picker opens. Tests that need device media set Gallery.photos and then register Gallery
 * under MediaStore's authority, so picker queries are answered from that shared list, newest id
 * first. Permission requests go through Dexter's own screen, which answerDexter starts and
 * answers. Started activities are read off the shadow application's queue in order, and grid tiles
 * are found by their Epoxy model through holder.
 */
package ixvelio.app.remove.picker

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ConfirmDialogFragment
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.AppHost.tap
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity
import ixvelio.app.remove.screen.video.picker.UpdatePermissionSheet
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity
import media.AlbumEpoxyModel
import media.EmptyImageEpoxyModel
import media.SnapVideoEpoxyModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The video picker without videos to show, the image picker's albums and the simple picker's guard against a second tap. */
@RunWith(RobolectricTestRunner::class)
class PickerAlbumsAndVideoTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** With access granted and no video on the device, the grid shows all videos as an empty tile that records one. */
    @Test
    fun noVideoOnTheDeviceShowsTheEmptyTileThatRecordsAVideo() {
        // Registers an activity that handles ACTION_VIDEO_CAPTURE in the default category, so the
        // record intent started from the empty tile has an activity to resolve to.
        val camera = ComponentName("com.example.camera", "com.example.camera.Record")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Granting both video permissions gives full access, so the partial-access banner must
        // stay hidden.
        val picker = openVideoPicker("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED").also { AppHost.follow(it, 1) }

        val texts = AppHost.texts(picker)
        assertTrue("$texts", texts.containsAll(listOf("All videos", "No videos yet. Record a video")))
        assertFalse("no partial-access banner", picker.binding.layoutUpdatePermission.isVisible)
        // Tapping the empty tile's container starts the capture intent, which the next lines check
        // carries an output uri for the recording.
        assertTrue(tap(picker.binding.rvVideos, R.id.container) { it is EmptyImageEpoxyModel })
        val record = shadowOf(app).nextStartedActivity
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.action)
        assertNotNull(record.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
    }

    /** Refused with "don't ask again": the popup leads to the app's settings page, and the grid stays empty. */
    @Test
    fun aRefusedVideoAccessOffersTheSettingsPageAndAnEmptyGrid() {
        // Only notifications are granted, so opening the picker sends a video permission request
        // through Dexter.
        val picker = openVideoPicker()
        answerDexter(picker, PackageManager.PERMISSION_DENIED)

        // With click = false, this only confirms the empty tile is in the grid without tapping it.
        assertTrue(tap(picker.binding.rvVideos, R.id.container, click = false) { it is EmptyImageEpoxyModel })
        val popup = picker.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        // Clicks the popup's rightList button; assertSettingsPageOpened then checks that the next
        // started activity is the app's details page.
        popup.requireView().findViewById<View>(R.id.rightList).performClick()
        assertSettingsPageOpened()
    }

    /** With access to some videos only, the banner's "select more" asks again, and full access hides the banner. */
    @Test
    fun partialAccessShowsTheBannerUntilTheUserGivesAccessToAllVideos() {
        // Only the user-selected permission is granted, which is the partial-access case, so the
        // banner and its prompt text show.
        val picker = openVideoPicker("android.permission.READ_MEDIA_VISUAL_USER_SELECTED").also { AppHost.follow(it, 1) }
        assertTrue(picker.binding.layoutUpdatePermission.isVisible)
        assertTrue(AppHost.texts(picker).contains(app.getString(R.string.video_picker_prompt_update_permission)))

        sheetOption(picker, R.id.select_more_photo)
        // Answering the renewed request with a grant makes access full, and the banner goes away.
        answerDexter(picker, PackageManager.PERMISSION_GRANTED)
        assertFalse(picker.binding.layoutUpdatePermission.isVisible)
    }

    /** The partial-access sheet's "update permission" opens the app's settings page. */
    @Test
    fun partialAccessSheetLeadsToTheSettingsPage() {
        val picker = openVideoPicker("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        sheetOption(picker, R.id.update_permission)
        assertSettingsPageOpened()
    }

    /** The image picker lists the albums with "All photos" last, opens on the first and shows only a chosen album's photos. */
    @Test
    fun choosingAnAlbumShowsOnlyItsPhotos() {
        // Camera holds ids 3 and 2, and Screenshots holds id 1. Gallery returns rows by id
        // descending, so the picker opens on Camera and shows photo 3 before photo 2.
        Gallery.photos = listOf(1L to "Screenshots", 2L to "Camera", 3L to "Camera")
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val picker = openImagePicker()
        assertEquals("Camera", picker.binding!!.albumTitle.text.toString())
        assertEquals(listOf(photo(3), photo(2)), shownPhotos(picker))

        picker.binding!!.btnAlbum.performClick()
        assertTrue(picker.binding!!.layoutAlbum.isVisible)
        val albums = picker.albumPickerController.adapter.copyOfModels.map { (it as AlbumEpoxyModel).album() }
        // All photos comes last, with count 3: the sum of Camera's 2 and Screenshots' 1.
        assertEquals(listOf("Camera" to 2, "Screenshots" to 1, "All photos" to 3), albums.map { it.name to it.count })
        // Choosing Screenshots makes the picker query with bucket_display_name = ?, which Gallery
        // filters down to id 1 alone.
        assertTrue(tap(picker.binding!!.rvAlbums, R.id.container) { (it as AlbumEpoxyModel).album().name == "Screenshots" })
        AppHost.follow(picker, 1)

        assertFalse(picker.binding!!.layoutAlbum.isVisible)
        assertEquals("Screenshots", picker.binding!!.albumTitle.text.toString())
        assertEquals(listOf(photo(1)), shownPhotos(picker))
    }

    /** The video picker opens on an album; choosing "All videos" there shows the videos of every album. */
    @Test
    fun allVideosShowsTheVideosOfEveryAlbum() {
        // Gallery ignores the uri it is queried on, so the same rows serve as videos: Camera holds
        // id 1 and Screenshots holds id 2.
        Gallery.photos = listOf(1L to "Camera", 2L to "Screenshots")
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val picker = openVideoPicker("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED").also { AppHost.follow(it, 1) }
        assertEquals("Camera", picker.binding.albumName.text.toString())
        assertEquals(listOf(video(1)), shownVideos(picker))

        picker.binding.layoutSelectAlbum.performClick()
        assertTrue(tap(picker.binding.rvAlbums, R.id.container) { (it as AlbumEpoxyModel).album().name == "All videos" })
        AppHost.follow(picker, 1)

        assertEquals("All videos", picker.binding.albumName.text.toString())
        // All videos lists both albums' rows, with id 2 before id 1 in the provider's order.
        assertEquals(listOf(video(2), video(1)), shownVideos(picker))
    }

    /** A second tap while the first photo is being handed back changes nothing: the caller gets the first. */
    @Test
    fun aSecondTapInTheSimplePickerDoesNotReplaceTheFirstPhoto() {
        Gallery.photos = listOf(1L to "Camera", 2L to "Camera")
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // These permissions are granted here because this picker is started directly, not through
        // openImagePicker.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        AppHost.launch(1)
        val picker = AppHost.follow(AppHost.start(Intent(app, SimpleImagePickerActivity::class.java)), 1) as SimpleImagePickerActivity
        val grid = picker.binding!!.imageList

        // The second tap comes while the first photo is being handed back, and the result must
        // still be photo 2, the one tapped first.
        assertTrue(tapAnywhere(grid) { (it as? SnapImageEpoxyModel)?.imageUri == photo(2) })
        assertTrue(tapAnywhere(grid) { (it as? SnapImageEpoxyModel)?.imageUri == photo(1) })

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(photo(2), shadowOf(picker).resultIntent.data)
    }

    private fun photo(id: Long) = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

    private fun video(id: Long) = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

    /** The device's videos the picker's grid holds (not its samples), in order. */
    private fun shownVideos(picker: VideoPickerActivity) = picker.pickerController.adapter.copyOfModels
        .filterIsInstance<SnapVideoEpoxyModel>().map { it.imageUri() }.filter { it.scheme == "content" }

    /** Home's video enhancer opens the video picker (the activity it starts, before any it starts in turn). */
    private fun openVideoPicker(vararg granted: String): VideoPickerActivity {
        // Notifications are granted along with the caller's permissions before home opens.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", *granted)
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Video enhancer")
        // Waits until home has queued an activity and starts the first one queued; any activity
        // started after it stays in the queue for the test to read.
        AppHost.awaitThat { shadowOf(app).peekNextStartedActivity() != null }
        return AppHost.start(shadowOf(app).nextStartedActivity) as VideoPickerActivity
    }

    /** Home's remove-objects row opens the image picker, with access to the device's media. */
    private fun openImagePicker(): ImagePickerActivity {
        // Grants full image and video access, so the picker can query Gallery without a permission
        // request.
        shadowOf(app).grantPermissions(
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Remove objects")
        shadowOf(Looper.getMainLooper()).idle()
        return AppHost.follow(AppHost.start(shadowOf(app).nextStartedActivity), 1) as ImagePickerActivity
    }

    /** Dexter asks the system from its own transparent screen; the user answers [result] there. */
    private fun answerDexter(picker: Activity, result: Int) {
        // The next started activity is Dexter's request screen; starting it and idling lets it ask
        // the system, and the shadow records that request.
        val dexter = AppHost.start(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(dexter).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains("android.permission.READ_MEDIA_VIDEO"))
        // Takes the next queued intent off the queue, so later reads of started activities, such
        // as the settings check, begin after it.
        shadowOf(app).nextStartedActivity
        // Only a grant updates the shadow's permission set, so a later self-check agrees with the
        // answer; a denial leaves the set unchanged.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        AppHost.follow(picker, 1)
    }

    /** Taps the partial-access banner, then [option] on the sheet it opens. */
    private fun sheetOption(picker: VideoPickerActivity, option: Int) {
        // Each click is followed by idling the main looper, so the sheet is attached and the
        // option's effect has run before the next step.
        picker.binding.layoutUpdatePermission.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = picker.supportFragmentManager.fragments.filterIsInstance<UpdatePermissionSheet>().single()
        sheet.requireView().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the next started activity, so it must run right after the step that opened settings,
     * with earlier queued intents already taken.
     */
    private fun assertSettingsPageOpened() {
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
    }

    /** The device's photos the picker's grid holds (not its samples), in order. */
    private fun shownPhotos(picker: ImagePickerActivity) = picker.imagePickerController.adapter.copyOfModels
        .filterIsInstance<SnapImageEpoxyModel>().map { it.imageUri }.filter { it.scheme == "content" }

    /** Finds the tile of [grid] whose model matches and taps its view [id] (or only finds it). */
    private fun tap(grid: RecyclerView, id: Int, click: Boolean = true, matches: (Any) -> Boolean): Boolean {
        val holder = holder(grid, matches) ?: return false
        return !click || holder.itemView.findViewById<View>(id).performClick()
    }

    /**
     * Taps the tile's whole item view through AppHost.tap instead of one of its child views.
     */
    private fun tapAnywhere(grid: RecyclerView, matches: (Any) -> Boolean): Boolean {
        val holder = holder(grid, matches) ?: return false
        return tap(holder.itemView)
    }

    /**
     * Walks adapter positions from the last down to 0, scrolling each into view and idling so the
     * RecyclerView lays out its children. It then checks every attached child's model, and the
     * first match wins. An empty adapter returns null at once, and a grid with no adapter throws.
     */
    private fun holder(grid: RecyclerView, matches: (Any) -> Boolean): EpoxyViewHolder? {
        for (position in (grid.adapter!!.itemCount - 1) downTo 0) {
            grid.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            for (i in 0 until grid.childCount) {
                val holder = grid.getChildViewHolder(grid.getChildAt(i)) as EpoxyViewHolder
                if (matches(holder.model)) return holder
            }
        }
        return null
    }

    /** The device's gallery (MediaStore, which Robolectric lacks): [photos] as id to album name, newest first. */
    class Gallery : ContentProvider() {
        companion object {
            /**
             * Shared by every Gallery instance: tests set it before setupContentProvider, and each
             * query reads its current value.
             */
            var photos = listOf<Pair<Long, String>>()
        }

        private val file get() = File(context!!.cacheDir, "album_photo.png")

        /**
         * Writes a 64x48 white PNG with a red square covering x 20..43 and y 12..35, so every uri
         * the pickers load decodes to this same picture.
         */
        override fun onCreate(): Boolean {
            file.outputStream().use {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.WHITE)
                    for (y in 12 until 36) for (x in 20 until 44) setPixel(x, y, Color.RED)
                }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            return true
        }

        override fun getType(uri: Uri) = "image/png"

        /** Honours the one selection the pickers page an album by: bucket_display_name = ?. */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Sorting by id descending makes larger ids the newest. Rows are filtered against
            // args[0] only when the selection contains bucket_display_name = ?; any other
            // selection, or none, returns all rows. Example: with 1 Screenshots, 2 Camera, 3
            // Camera and args [Camera], the result is ids 3, 2.
            val rows = photos.sortedByDescending { it.first }
                .filter { selection?.contains("bucket_display_name = ?") != true || it.second == args!![0] }
            // With no projection, the cursor has only the id and album name columns.
            val names = projection ?: arrayOf("_id", "bucket_display_name")
            return MatrixCursor(names).apply {
                // bucket_id is the album name's hash, so rows of one album share it. date_added
                // and datetaken equal the id, so date order matches id order, and unknown columns
                // are null.
                for ((id, bucket) in rows) addRow(names.map { column ->
                    when (column) {
                        "_id" -> id
                        "bucket_display_name" -> bucket
                        "bucket_id" -> bucket.hashCode().toLong()
                        "_display_name" -> "photo_$id.png"
                        "date_added", "datetaken" -> id
                        "mime_type" -> "image/png"
                        else -> null
                    }
                })
            }
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
