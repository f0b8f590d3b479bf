package ixvelio.app.remove

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import anime.result.SavedImagePopup
import app.dialogs.ServiceDialogFragment
import enhance.anime.result.EnhanceAnimeResultFragment
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.CategoryItemView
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
class AnimeEnhanceTest {
    @After
    fun stop() = AppHost.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> find(view: View, match: (T) -> Boolean): T? =
        views(view).filterIsInstance<T>().firstOrNull(match)

    private fun styles(): EffectSelectionActivity {
        val photo = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        val picker = AppHost.pickPhoto("anime", photo)
        val styles = AppHost.followUntil(picker) { it is EffectSelectionActivity && AppHost.texts(it).contains("portrait circle") }
        assertTrue("$styles", styles is EffectSelectionActivity)
        return styles as EffectSelectionActivity
    }

    /** A tapped category tab selects that category: the tab is marked and the pager shows its styles. */
    @Test
    fun aTappedCategoryTabShowsThatCategorysStyles() {
        BackendStandIn.start()
        val styles = styles()

        find<CategoryItemView>(styles.window.decorView) { it.categoryName == "scenery" }!!.performClick()
        AppHost.follow(styles, 1)

        assertEquals("scenery", styles.getViewModel().uiState9.value.selectedCategory?.categoryName)
        assertEquals(2, styles.binding.viewPager.currentItem)
        assertTrue(find<CategoryItemView>(styles.window.decorView) { it.categoryName == "scenery" }!!.isSelected)
        assertNotNull(find<AnimeEffectItemView>(styles.window.decorView) { it.effect?.name == "scenery circle" && it.isShown })
    }

    /**
     * A free user saves the anime result after a rewarded ad; the enhance sheet then offered sends
     * it to the backend's enhance, shows the doubled, enhanced image in its before/after slider with
     * the free user's buttons, and saves it to the gallery after another rewarded ad.
     */
    @Test
    fun aFreeUsersSavedAnimeResultIsEnhancedAndSavedAfterAnAd() {
        BackendStandIn.start()
        // The device's clock reads today (Robolectric's starts in 1970, the day the sheet's "never shown" 0 falls on).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val app = RuntimeEnvironment.getApplication()
        val styles = styles()
        find<AnimeEffectItemView>(styles.window.decorView) { it.effect?.name == "portrait circle" }!!.performClick()
        val result = AppHost.followUntil(styles) {
            (it as? AnimeResultActivity)?.viewModel?.resultState?.value?.currentResult != null
        } as AnimeResultActivity

        result.binding.saveButton.performClick()
        AppHost.follow(result, 1)
        val tiers = result.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as ServiceDialogFragment
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        AppHost.followUntil(result) { sheet(it)?.viewModel?.state?.value?.let { s -> s.outputPath != null && !s.isLoading } == true }

        val sheet = sheet(result)!!
        val state = sheet.viewModel.state.value
        val input = BitmapFactory.decodeFile(state.inputPath)
        val enhanced = BitmapFactory.decodeFile(state.outputPath)
        assertEquals(input.width * 2, enhanced.width)
        assertEquals(input.height * 2, enhanced.height)
        val binding = sheet.binding!!
        assertEquals(View.VISIBLE, binding.freeUserButtons.visibility)
        assertEquals(View.GONE, binding.proUserButtons.visibility)
        assertEquals(View.GONE, binding.loadingLayout.visibility)

        binding.buttonSave.performClick()
        AppHost.followUntil(result, 10) { sheet.childFragmentManager.fragments.any { f -> f is SavedImagePopup } }

        val inserts = shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals("the anime result, then its enhanced image", 2, inserts.size)
        assertTrue(sheet.childFragmentManager.fragments.any { it is SavedImagePopup })
    }

    private fun sheet(activity: Activity): EnhanceAnimeResultFragment? =
        (activity as? AnimeResultActivity)?.supportFragmentManager?.fragments?.filterIsInstance<EnhanceAnimeResultFragment>()?.firstOrNull()
}
