package ixvelio.app.remove.picker

import android.app.Activity
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.core.content.FileProvider
import app.remove.epoxy.CameraEpoxyModel
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.AppHost.tap
import ixvelio.app.remove.R
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import media.AlbumEpoxyModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.FileOutputStream

/** The image picker's camera tile, and the simple picker's albums. */
@RunWith(RobolectricTestRunner::class)
class PickerCameraAndAlbumsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** From home's restoration row the camera tile's photo goes on to the restoration screen. */
    @Test
    fun aPhotoTakenWithTheCameraOpensTheTool() {
        val (picker, capture) = openCamera()
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        cameraWrites(output, Color.RED)

        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null)
        val next = AppHost.follow(picker)

        assertTrue("$next", next is RestorationActivity)
        val photo = next.intent.getParcelableExtra<Uri>("uri")!!
        assertEquals(Color.RED, BitmapFactory.decodeFile(photo.path).getPixel(3, 3))
    }

    /** A capture the user cancels leaves the picker open, and no tool starts. */
    @Test
    fun aCancelledCaptureKeepsThePickerOpen() {
        val (picker, capture) = openCamera()

        shadowOf(picker).receiveResult(capture, Activity.RESULT_CANCELED, null)

        assertSame(picker, AppHost.follow(picker, 1))
        assertFalse(picker.isFinishing)
    }

    /** The simple picker's album toggle opens the album list; a chosen album is named and only its photos show. */
    @Test
    fun theSimplePickerShowsTheChosenAlbumsPhotos() {
        PickerAlbumsAndVideoTest.Gallery.photos = listOf(1L to "Screenshots", 2L to "Camera", 3L to "Camera")
        Robolectric.setupContentProvider(PickerAlbumsAndVideoTest.Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        AppHost.launch(1)
        val picker = AppHost.follow(AppHost.start(Intent(app, SimpleImagePickerActivity::class.java)), 1) as SimpleImagePickerActivity
        val binding = picker.binding!!
        assertEquals("Camera", binding.albumTitle.text.toString())
        assertEquals(listOf(photo(3), photo(2)), shownPhotos(picker))
        assertFalse(binding.albumList.isShown)

        binding.albumToggle.performClick()
        assertTrue(binding.albumList.isShown)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tapTile(binding.albumList) { (it as AlbumEpoxyModel).album().name == "Screenshots" })
        AppHost.follow(picker, 1)

        assertFalse(binding.albumList.isShown)
        assertEquals("Screenshots", binding.albumTitle.text.toString())
        assertEquals(listOf(photo(1)), shownPhotos(picker))
    }

    /** With access to some photos only, the banner's sheet's "update permission" opens the app's settings page. */
    @Test
    fun thePartialAccessBannerLeadsToTheSettingsPage() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Remove objects")
        shadowOf(Looper.getMainLooper()).idle()
        // The picker, before the screen it starts to ask for the rest of the media.
        val picker = AppHost.start(shadowOf(app).nextStartedActivity) as ImagePickerActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.binding!!.layoutUpdatePermission.isShown)

        picker.binding!!.layoutUpdatePermission.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = picker.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.update_permission).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val settings = started.single { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
    }

    /** Home's restoration row opens the picker over a gallery of one photo, on a device with a camera app; the user taps the camera tile. */
    private fun openCamera(): Pair<ImagePickerActivity, Intent> {
        shadowOf(app).grantPermissions(
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        PickerAlbumsAndVideoTest.Gallery.photos = listOf(1L to "Camera")
        Robolectric.setupContentProvider(PickerAlbumsAndVideoTest.Gallery::class.java, MediaStore.AUTHORITY)
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Restore old photos")
        val picker = AppHost.follow(home, 2) as ImagePickerActivity

        assertTrue("the grid has a camera tile", tapTile(picker.binding!!.rvImages) { it is CameraEpoxyModel })
        val capture = shadowOf(app).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        return picker to capture
    }

    /** The camera app writes its photo, all [color], through the app's FileProvider Uri it was given. */
    private fun cameraWrites(output: Uri, color: Int) {
        val info = app.packageManager.resolveContentProvider(output.authority!!, PackageManager.GET_META_DATA)!!
        val provider = Robolectric.buildContentProvider(FileProvider::class.java).create(info).get()
        // Through the descriptor alone: closing Robolectric's ParcelFileDescriptor needs java.io opened to it.
        FileOutputStream(provider.openFile(output, "w")!!.fileDescriptor).use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun photo(id: Long) = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

    /** The device's photos the simple picker's grid holds (not its samples), in order. */
    private fun shownPhotos(picker: SimpleImagePickerActivity) = picker.imagePickerController.adapter.copyOfModels
        .filterIsInstance<SnapImageEpoxyModel>().map { it.imageUri }.filter { it.scheme == "content" }

    /** Scrolls [list] to the tile whose model matches and taps the first of its views that takes a tap. */
    private fun tapTile(list: androidx.recyclerview.widget.RecyclerView, matches: (Any) -> Boolean): Boolean {
        for (position in (list.adapter!!.itemCount - 1) downTo 0) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            for (i in 0 until list.childCount) {
                val holder = list.getChildViewHolder(list.getChildAt(i)) as EpoxyViewHolder
                if (!matches(holder.model)) continue
                return tap(holder.itemView)
            }
        }
        return false
    }
}
