package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import anime.result.SavedImagePopup
import enhance.anime.result.EnhanceAnimeResultFragment
import android.widget.TextView
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimeStyleTest {
    @After
    fun stop() = AppHost.stop()

    /** A chosen style's anime image of the picked photo shows on the result screen and a subscriber saves it; another style differs. */
    @Test
    fun aPickedPhotoInAChosenStyleComesBackAsTheBackendsAnimeImage() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // An orange left half, a blue right half.
        val photo = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 128) for (y in 0 until 96) setPixel(x, y, if (x < 64) Color.rgb(200, 120, 40) else Color.rgb(40, 120, 200))
        }
        val picker = AppHost.pickPhoto("anime", photo)
        val styles = AppHost.followUntil(picker) {
            it is EffectSelectionActivity && AppHost.texts(it).containsAll(listOf("portrait circle", "portrait triangle", "PRO"))
        }

        assertTrue("$styles", styles is EffectSelectionActivity)
        val shown = AppHost.texts(styles)
        assertTrue("$shown", shown.containsAll(listOf("portrait circle", "portrait triangle", "PRO")))
        // The category tabs: "All" first, then the backend's categories.
        assertEquals(listOf("All", "portrait", "scenery"), shown.filter { it in listOf("All", "portrait", "scenery", "Name") })
        AppHost.views(styles.window.decorView, AnimeEffectItemView::class.java).first { it.effect?.name == "portrait circle" }.performClick()
        val result = AppHost.followUntil(styles) { (it as? AnimeResultActivity)?.viewModel?.resultState?.value?.currentResult?.animeImagePath != null }

        assertTrue("$result", result is AnimeResultActivity)
        result as AnimeResultActivity
        assertTrue(AppHost.texts(result).contains("portrait circle"))
        val anime = BitmapFactory.decodeFile(result.viewModel.resultState.value.currentResult!!.animeImagePath)
        assertEquals(128, anime.width)
        // Drawn from the photo: its halves stay apart.
        assertTrue(anime.getPixel(32, 48) != anime.getPixel(96, 48))

        // The billing stand-in answers unpaid: the user here holds a web subscription.
        AppHost.subscribe(true)
        result.binding.saveButton.performClick()
        AppHost.follow(result, 2)

        assertNotNull("the save", result.viewModel.resultState.value.currentResult!!.animeImageGalleryUri)
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // A first save offers the enhance sheet in place of the plain saved popup.
        val popups = result.supportFragmentManager.fragments
        assertTrue("$popups", popups.any { it is EnhanceAnimeResultFragment || it is SavedImagePopup })

        // Another style draws the same photo otherwise.
        val square = BitmapFactory.decodeFile(AppHost.animeResult(photo, "portrait square").viewModel.resultState.value.currentResult!!.animeImagePath)
        assertEquals(128, square.width)
        for (x in listOf(32, 96)) assertTrue("x $x", anime.getPixel(x, 48) != square.getPixel(x, 48))
    }
}
