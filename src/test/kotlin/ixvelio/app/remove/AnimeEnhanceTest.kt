/*
 * Robolectric tests of the anime flow against BackendStandIn: a picked photo reaches the style
 * screen, a style tap opens the result screen, and its save leads to the enhance sheet. The
 * helpers chain: styles() picks a photo and waits for the style list. animeResult() resets the
 * sheet's stored counters, taps a style and waits for a result. enhanced() waits for the sheet's
 * finished image. The tests cover tab selection, a free user's save with ads off, and a
 * subscriber's save.
 */
package ixvelio.app.remove

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class AnimeEnhanceTest {
    @After
    fun stop() {
        // Ads go back on and AppHost stops after each test, since one test turns ads off.
        AppHost.adsEnabled(true)
        AppHost.stop()
    }

    /**
     * First view of type T under view that matches, or null; callers use !! where the view must be
     * there.
     */
    private inline fun <reified T : View> find(view: View, match: (T) -> Boolean): T? =
        AppHost.views(view, T::class.java).firstOrNull(match)

    private fun styles(): EffectSelectionActivity {
        val photo = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        val picker = AppHost.pickPhoto("anime", photo)
        // Waits for "portrait circle" to show, so the backend's styles are listed before any tap.
        val styles = AppHost.followUntil(picker) { it is EffectSelectionActivity && AppHost.texts(it).contains("portrait circle") }
        // The message names whatever followUntil returned when it is not the style screen.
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
        // The tabs run All, portrait, scenery, so scenery sits at pager index 2.
        assertEquals(2, styles.binding.viewPager.currentItem)
        assertTrue(find<CategoryItemView>(styles.window.decorView) { it.categoryName == "scenery" }!!.isSelected)
        // isShown requires the style to be on the visible page, not only present in the pager.
        assertNotNull(find<AnimeEffectItemView>(styles.window.decorView) { it.effect?.name == "scenery circle" && it.isShown })
    }

    /** A free user's saved anime result (ads off) is enhanced to double size in the sheet's slider and saved by a touch on the ad save's words; the pro save doesn't show. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFreeUsersSavedAnimeResultIsEnhancedAndSavedAfterAnAd() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val result = animeResult()
        // Ads are turned off only after the result screen is reached.
        AppHost.adsEnabled(false)

        result.binding.saveButton.performClick()
        AppHost.follow(result, 1)
        // The save first offers a tier dialog; its standard button leads to the enhance sheet.
        val tiers = result.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as ServiceDialogFragment
        tiers.requireView().findViewById<View>(R.id.btn_standard).performClick()
        val sheet = enhanced(result)
        val state = sheet.viewModel.state.value
        val input = BitmapFactory.decodeFile(state.inputPath)
        val enhanced = BitmapFactory.decodeFile(state.outputPath)
        // The enhanced image is twice the input on each side, so a 100x80 input gives 200x160.
        assertEquals(input.width * 2, enhanced.width)
        assertEquals(input.height * 2, enhanced.height)
        val binding = sheet.binding!!
        assertEquals(View.VISIBLE, binding.freeUserButtons.visibility)
        assertEquals(View.GONE, binding.proUserButtons.visibility)
        assertEquals(View.GONE, binding.loadingLayout.visibility)
        // The slider stands in the middle: the before image shows left of it, the enhanced one right.
        val slider = binding.beforeAfterView.binding
        assertEquals(View.VISIBLE, slider.countText.visibility)
        val middle = slider.bottomFrame.width / 2
        assertTrue("$middle", middle > 0)
        // The bottom frame is clipped from its middle, so a frame 400 px wide starts its clip at
        // 200.
        assertEquals(middle, slider.bottomFrame.clipBounds?.left)

        assertFalse(binding.buttonSavePro.isShown)
        // Touches the button's single TextView, its words, rather than clicking the button itself.
        AppHost.touch(AppHost.views(binding.buttonSave, TextView::class.java).single())
        AppHost.followUntil(result, 10) { sheet.childFragmentManager.fragments.any { f -> f is SavedImagePopup } }

        // Counts gallery image inserts only: one from the result screen's save and one from the
        // sheet's.
        val inserts = shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals("the anime result, then its enhanced image", 2, inserts.size)
        // The saved popup is a child of the sheet, not of the activity.
        assertTrue(sheet.childFragmentManager.fragments.any { it is SavedImagePopup })
    }

    /** A subscriber saves straight away, and the sheet's own save needs no ad. */
    @Test
    fun aSubscribersEnhancedAnimeResultIsSavedWithoutAnAd() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // Subscribed before the result screen opens.
        AppHost.subscribe(true)
        val result = animeResult()

        // No tier dialog is handled here: enhanced() waits for the sheet straight after the click.
        result.binding.saveButton.performClick()
        val sheet = enhanced(result)
        val binding = sheet.binding!!
        assertEquals(View.GONE, binding.freeUserButtons.visibility)
        assertEquals(View.VISIBLE, binding.proUserButtons.visibility)

        binding.buttonSavePro.performClick()
        AppHost.followUntil(result, 10) { sheet.childFragmentManager.fragments.any { f -> f is SavedImagePopup } }

        assertTrue(sheet.childFragmentManager.fragments.any { it is SavedImagePopup })
        val inserts = shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals("the anime result, then its enhanced image", 2, inserts.size)
    }

    private fun animeResult(): AnimeResultActivity {
        // Robolectric's clock starts in 1970, the sheet's "never shown" day: it reads today, and the sheet's counters are reset.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val app = RuntimeEnvironment.getApplication()
        // Setting the last-shown time and the show count to zero makes the sheet's offer start
        // from scratch.
        SnapEditPrefs.putLongPref(0L, app, "LAST_TIME_SHOW_ENHANCE_ANIME_RESULT_POPUP")
        SnapEditPrefs.putIntPref(app, 0, "ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT")
        val styles = styles()
        find<AnimeEffectItemView>(styles.window.decorView) { it.effect?.name == "portrait circle" }!!.performClick()
        // Done once the view model holds a current result.
        return AppHost.followUntil(styles) {
            (it as? AnimeResultActivity)?.viewModel?.resultState?.value?.currentResult != null
        } as AnimeResultActivity
    }

    /** The enhance sheet the save offers, once the backend's enhanced image is in. */
    private fun enhanced(result: AnimeResultActivity): EnhanceAnimeResultFragment {
        // Ready when the sheet has an output path and is no longer loading.
        AppHost.followUntil(result) { sheet(it)?.viewModel?.state?.value?.let { s -> s.outputPath != null && !s.isLoading } == true }
        AppHost.follow(result, 1)
        return sheet(result)!!
    }

    /**
     * Null for any activity other than AnimeResultActivity, or when no sheet is attached.
     */
    private fun sheet(activity: Activity): EnhanceAnimeResultFragment? =
        (activity as? AnimeResultActivity)?.supportFragmentManager?.fragments?.filterIsInstance<EnhanceAnimeResultFragment>()?.firstOrNull()
}
