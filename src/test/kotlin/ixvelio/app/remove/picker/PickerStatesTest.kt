/*
 * Drives the remove-objects image picker under Robolectric through its states: an empty gallery,
 * one photo on a phone-sized screen, and media access refused either permanently or only once.
 * Each test grants permissions on the shadow application and may register a fake camera activity
 * or the shared Gallery content provider from PickerAlbumsAndVideoTest. It then opens the picker
 * from home through openPickerFromHome. The refusal tests go through refuseMediaAccess, which
 * answers the permission request with denials. tapTile finds the grid's empty-state tile and
 * either only checks that it is there or clicks it.
 */
package ixvelio.app.remove.picker

import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.dialogs.ConfirmDialogFragment
import app.remove.epoxy.EmptyImageEpoxyModel
import app.remove.epoxy.SnapImageEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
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
import org.robolectric.annotation.Config

/** The picker's states: an empty gallery, media access refused, and a photo of ours on a phone's screen. */
@RunWith(RobolectricTestRunner::class)
class PickerStatesTest {
    /**
     * A getter rather than a stored value, so each access calls
     * RuntimeEnvironment.getApplication() for the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun stop() = AppHost.stop()

    /** With access granted and no photo on the device, the grid offers the camera in an empty-state tile. */
    @Test
    fun anEmptyGalleryShowsTheEmptyTileThatOpensTheCamera() {
        // No Gallery provider is registered in this test, which is what leaves the device without
        // photos even though full media access is granted.
        shadowOf(app).grantPermissions(
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        // The activity is registered with an ACTION_IMAGE_CAPTURE filter that includes
        // CATEGORY_DEFAULT, because an implicit startActivity only resolves to filters with that
        // category.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val picker = openPickerFromHome()
        AppHost.follow(picker, 1)

        // With click = false, tapTile only checks that the empty tile is attached, so the texts
        // read next come from a grid known to hold it.
        assertTrue(tapTile(picker, click = false))
        val texts = AppHost.texts(picker)
        assertTrue("$texts", texts.containsAll(listOf("All photos", "No photos yet. Take a photo")))
        // The update-permission prompt belongs to partial access; full access was granted here, so
        // its text must be absent.
        assertFalse("no partial-access prompt in $texts", texts.contains(app.getString(R.string.image_picker_prompt_update_permission)))
        // The second call clicks the tile's upload_layout, which must start the capture intent
        // checked below.
        assertTrue(tapTile(picker))
        val capture = shadowOf(app).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The capture intent must carry an EXTRA_OUTPUT Uri for the camera to write the photo to.
        assertNotNull(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
    }

    /** On a phone's screen the grid fills the screen below the album button: the device's photo shows there, and a touch on it opens the tool. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPhotoOfOursShowsInTheGridAndATouchOnItOpensTheTool() {
        shadowOf(app).grantPermissions(
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        // One photo with id 1 in the Camera album, served by the Gallery provider registered under
        // MediaStore.AUTHORITY.
        PickerAlbumsAndVideoTest.Gallery.photos = listOf(1L to "Camera")
        Robolectric.setupContentProvider(PickerAlbumsAndVideoTest.Gallery::class.java, MediaStore.AUTHORITY)
        val picker = AppHost.follow(openPickerFromHome(), 1)
        val grid = (picker as ImagePickerActivity).binding!!.rvImages
        val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // Only the attached children are searched, so the photo's tile must be laid out without
        // scrolling. single fails the test if no tile, or more than one, shows the photo. The
        // touch goes to the ivImage view inside the tile, not to the whole tile.
        val tile = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) as EpoxyViewHolder }
            .single { (it.model as? SnapImageEpoxyModel)?.imageUri == photo }.itemView.findViewById<View>(R.id.ivImage)

        // Asserted before the touch, so a failure reports that the image can't be reached rather
        // than that no tool opened.
        assertTrue(AppHost.reachable(tile))
        AppHost.touch(tile)
        val tool = AppHost.follow(picker)
        assertTrue("$tool", tool is RemoveObjectActivity)
        // The tool gets the same content Uri built from id 1, under the "uri" extra.
        assertEquals(photo, tool.intent.getParcelableExtra<Uri>("uri"))
    }

    /** Refused with "don't ask again", the picker's popup leads to the settings page and the grid stays empty; its Cancel only closes it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRefusedMediaAccessOffersTheSettingsPageAndAnEmptyGrid() {
        // The rationale flags keep Robolectric's default false, and together with a denial this
        // reads as "don't ask again". anAccessRefusedOnlyOnceShowsNoSettingsPopup sets them true
        // instead.
        val picker = refuseMediaAccess()

        assertTrue("the grid shows the empty tile", tapTile(picker, click = false))
        // popupWords takes the single ConfirmDialogFragment and the one TextView inside the given
        // button. Before returning it, the helper asserts that the text view's parent is
        // reachable. single() fails on zero or several dialogs or text views.
        fun popupWords(button: Int) = AppHost.views(picker.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
            .requireView().findViewById(button), TextView::class.java).single().also { assertTrue(AppHost.reachable(it.parent as View)) }
        // rightList is the button that must start the settings intent for this app's details page.
        AppHost.touch(popupWords(R.id.rightList))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)

        // A new ConfirmDialogFragment is shown, and the looper is idled so its view exists before
        // Cancel is looked up.
        ConfirmDialogFragment().show(picker.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.touch(popupWords(R.id.leftList))
        // Cancel must remove the dialog and start nothing. The settings intent was already taken
        // from the queue above, so the next started activity must be null.
        assertTrue(picker.supportFragmentManager.fragments.none { it is ConfirmDialogFragment })
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** Refused once, the system may ask again: no popup sends the user to the settings page. */
    @Test
    fun anAccessRefusedOnlyOnceShowsNoSettingsPopup() {
        // A rationale of true for both media permissions means the system could ask again, so no
        // settings popup is expected after the denial.
        for (permission in listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        }
        val picker = refuseMediaAccess()

        assertTrue("the grid shows the empty tile", tapTile(picker, click = false))
        assertTrue(picker.supportFragmentManager.fragments.none { it is ConfirmDialogFragment })
    }

    /** Opens the picker from home; Dexter asks the system from its own transparent screen, and the user refuses there. */
    private fun refuseMediaAccess(): ImagePickerActivity {
        // Only notifications are granted, so opening the picker leads to a media permission
        // request.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val picker = openPickerFromHome()
        // The next started activity is Dexter's transparent screen. It is started here by hand,
        // and the looper is idled so that it issues its request.
        val dexter = AppHost.start(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(dexter).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains("android.permission.READ_MEDIA_IMAGES"))
        // The platform's request shows up as a started REQUEST_PERMISSIONS activity, and reading
        // it here also takes it off the queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
        // Every requested permission is answered PERMISSION_DENIED under the same request code, as
        // if the user refused in the system dialog.
        dexter.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        // Lets the picker react to the denial before the caller inspects it.
        AppHost.follow(picker, 1)
        return picker
    }

    /** Home's remove-objects row opens the picker (the activity it starts, before any it starts in turn). */
    private fun openPickerFromHome(): ImagePickerActivity {
        // Tapping the row only posts work to the main looper. After idling, nextStartedActivity
        // holds the picker's intent, which is started directly so that anything the picker starts
        // in turn is left unstarted.
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "Remove objects")
        shadowOf(Looper.getMainLooper()).idle()
        return AppHost.start(shadowOf(app).nextStartedActivity) as ImagePickerActivity
    }

    /** Finds the grid's empty-state tile (scrolled to, after the suggestions) and taps it. */
    private fun tapTile(picker: ImagePickerActivity, click: Boolean = true): Boolean {
        val grid = picker.binding!!.rvImages
        // Scrolls to the last adapter position, where the empty tile sits after the suggestions,
        // and idles so that position's view gets laid out.
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        for (i in 0 until grid.childCount) {
            val holder = grid.getChildViewHolder(grid.getChildAt(i)) as EpoxyViewHolder
            if (holder.model !is EmptyImageEpoxyModel) continue
            // With click true, the result is performClick's return, which is true only when a
            // click listener ran on upload_layout.
            return !click || holder.itemView.findViewById<View>(R.id.upload_layout).performClick()
        }
        // Reached when no attached child holds an EmptyImageEpoxyModel.
        return false
    }
}
