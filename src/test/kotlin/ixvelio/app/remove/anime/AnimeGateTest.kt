/*
 * Checks two gates on the anime tool for a free user. A PRO style in EffectSelectionActivity leads
 * to PremiumPlanActivity, tagged with its source. A save at the daily anime limit shows the
 * DailyLimitSheet and leaves no gallery insert. Both tests use native graphics and end with
 * AppHost.stop.
 */
package ixvelio.app.remove.anime

import android.graphics.Bitmap
import android.graphics.Color
import app.dialogs.DailyLimitSheet
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeGateTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * This is a getter, so each use builds a new 128 by 96 bitmap.
     */
    private val photo get() = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }

    /** A free user's tap on a PRO style opens the premium plans instead of the result. */
    @Test
    fun aFreeUsersPremiumStyleOpensThePlansInsteadOfTheResult() {
        BackendStandIn.start()
        // Waits until the screen shows the "portrait triangle" text, so the matching item view
        // exists to be clicked.
        val styles = AppHost.followUntil(AppHost.pickPhoto("anime", photo)) { it is EffectSelectionActivity && AppHost.texts(it).contains("portrait triangle") }
        AppHost.views(styles.window.decorView, AnimeEffectItemView::class.java).first { it.effect?.name == "portrait triangle" }.performClick()
        val next = AppHost.follow(styles, 3)

        assertTrue("$next", next is PremiumPlanActivity)
        // The plans screen is told that it was opened from the effect selection.
        assertEquals("select_anime_effect", next.intent.getStringExtra("source"))
    }

    /** A free user who used today's anime saves gets the daily limit sheet from the result's save; nothing is saved. */
    @Test
    fun atTheAnimeDailyLimitSaveShowsTheLimitSheet() {
        // Only the fifth counter field is set, to 3, with the timestamp now; per the test's
        // comment, this user has used today's anime saves.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 3, 0, 0, 0, 0, 0))
        val result = AppHost.animeResult(photo)
        // The save is tapped only once the view model holds the counter, so the gate sees the
        // stored 3.
        AppHost.followUntil(result, 10) { result.viewModel.saveCounter != null }

        result.binding.saveButton.performClick()
        AppHost.follow(result, 2)

        assertTrue(result.supportFragmentManager.findFragmentByTag("DailyLimitSheet") is DailyLimitSheet)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.isEmpty())
    }
}
