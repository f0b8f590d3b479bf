package ixvelio.app.remove.dialogs

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.dialogs.DailyLimitSheet
import app.dialogs.RemoveWatermarkSheet
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import util.SnapEditPrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DailyLimitWatchAdsTest {
    @After
    fun stop() {
        AppHost.adsEnabled(true)
        AppHost.stop()
    }

    /** The enhance screen of a picked photo, its answer in. */
    private fun enhanceScreen(): EnhanceImageActivity {
        BackendStandIn.start()
        val picker = AppHost.pickPhoto(
            "enhance_image", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        picker.supportFragmentManager.findFragmentByTag("ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")!!
            .requireView().findViewById<View>(R.id.btn_use_image).performClick()
        val answered = AppHost.followUntil(picker) { (it as? EnhanceImageActivity)?.getViewModel()?.faceImagePath?.value != null }
        return AppHost.follow(answered, 2) as EnhanceImageActivity
    }

    /** A free user who used today's enhance saves (and two background-editor saves) gets the limit sheet on save. */
    private fun limitSheet(): Pair<EnhanceImageActivity, DailyLimitSheet> {
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 3, 0, 0, 0, 0, 0, 0, 0, melvoVan = 2))
        val screen = enhanceScreen()
        screen.binding.saveButton.findViewById<View>(R.id.reach_limit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen to screen.supportFragmentManager.findFragmentByTag("DailyLimitSheet") as DailyLimitSheet
    }

    /** With ads off, a touch on the ad offer's words grants the reward at once: a toast, and today's enhance saves start again while other tools keep theirs. */
    @Test
    fun watchingAdsGivesTheServiceItsSavesBack() {
        val (screen, sheet) = limitSheet()
        assertTrue(screen.getViewModel().isDailyLimitReached("enhance_image"))
        AppHost.adsEnabled(false)
        assertNotNull(AppHost.picture(sheet.requireBinding().close))

        AppHost.touch(sheet.requireBinding().earnSaveTitle)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertFalse(sheet.isAdded)
        assertTrue(AppHost.texts(screen).toString(), "You earned 3 more saves" in AppHost.texts(screen))
        // The counter is written to the preferences and comes back to the screen through their flow.
        repeat(100) {
            if (screen.getViewModel().isDailyLimitReached("enhance_image")) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(screen.getViewModel().isDailyLimitReached("enhance_image"))
        assertEquals(2, screen.getViewModel().saveCounter!!.melvoVan)
    }

    /** With ads on and none to show, the reward is refused: a warning, the sheet stays and so does the limit. */
    @Test
    fun anAdThatWasNotWatchedGivesNothing() {
        val (screen, sheet) = limitSheet()

        sheet.requireBinding().watchAds.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(sheet.isAdded)
        assertNotNull(AppHost.texts(screen).find { it == "The ad was not watched to the end" })
        assertTrue(screen.getViewModel().isDailyLimitReached("enhance_image"))
    }

    /** A touch on the result's watermark opens its sheet, and a touch on the sheet's Upgrade opens the plans. */
    @Test
    fun theWatermarksUpgradeOpensThePlans() {
        val screen = enhanceScreen()
        AppHost.touch(screen.findViewById(R.id.watermark_container))
        val sheet = screen.supportFragmentManager.findFragmentByTag("RemoveWatermarkSheet") as RemoveWatermarkSheet
        AppHost.touch(sheet.requireView().findViewById(R.id.earn_save_title_pro))
        val plans = AppHost.follow(screen, 1)
        assertTrue("$plans", plans is PremiumPlanActivity)
        assertEquals("remove_watermark_popup", plans.intent.getStringExtra("source"))
    }
}
