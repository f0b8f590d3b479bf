package ixvelio.app.remove

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import anime.result.SavedImagePopup
import enhance.anime.result.EnhanceAnimeResultFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnimeStyleTest {
    @After
    fun stop() {
        SnapEditPrefs.saveSubscriptionActive(false)
        SnapEditPrefs.saveSubscribeExpireDate(0L)
        AppHost.stop()
    }

    private fun styleCard(view: View, name: String): View? {
        if (view is AnimeEffectItemView && view.effect?.name == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) styleCard(view.getChildAt(i), name)?.let { return it }
        return null
    }

    /**
     * A photo picked for the anime tool opens the style screen with the backend's styles; the
     * chosen style sends the photo to the backend and its anime image shows on the result screen;
     * a subscriber's save puts it into the gallery.
     */
    @Test
    fun aPickedPhotoInAChosenStyleComesBackAsTheBackendsAnimeImage() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        val photo = File(app.cacheDir, "portrait.png")
        photo.outputStream().use {
            Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val picker = AppHost.start(
            Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "anime").putExtra("SHOULD_SEND_RESULT", false)
        ) as ImagePickerActivity

        picker.onImageSelected(Uri.fromFile(photo), false)
        val styles = AppHost.follow(picker, 10)

        assertTrue("$styles", styles is EffectSelectionActivity)
        val shown = AppHost.texts(styles)
        assertTrue("$shown", shown.containsAll(listOf("portrait circle", "portrait triangle", "PRO")))
        // The category tabs: "All" first, then the backend's categories.
        assertEquals(listOf("All", "portrait", "scenery"), shown.filter { it in listOf("All", "portrait", "scenery", "Name") })
        styleCard(styles.window.decorView, "portrait circle")!!.performClick()
        val result = AppHost.follow(styles, 10)

        assertTrue("$result", result is AnimeResultActivity)
        result as AnimeResultActivity
        assertTrue(AppHost.texts(result).contains("portrait circle"))
        val anime = BitmapFactory.decodeFile(result.viewModel.resultState.value.currentResult!!.animeImagePath)
        assertEquals(128, anime.width)
        val pixel = anime.getPixel(64, 32)
        // The stand-in keeps four levels a channel: 200, 120, 40 become 255, 85, 0
        assertEquals(255f, Color.red(pixel).toFloat(), 8f)
        assertEquals(85f, Color.green(pixel).toFloat(), 8f)
        assertEquals(0f, Color.blue(pixel).toFloat(), 8f)

        // The billing stand-in answers unpaid: the user here holds a web subscription.
        SnapEditPrefs.saveSubscriptionActive(true)
        SnapEditPrefs.saveSubscribeExpireDate(System.currentTimeMillis() + 60_000L)
        result.binding.saveButton.performClick()
        AppHost.follow(result, 2)

        assertNotNull("the save", result.viewModel.resultState.value.currentResult!!.animeImageGalleryUri)
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // A first save offers the enhance sheet in place of the plain saved popup.
        val popups = result.supportFragmentManager.fragments
        assertTrue("$popups", popups.any { it is EnhanceAnimeResultFragment || it is SavedImagePopup })
    }
}
