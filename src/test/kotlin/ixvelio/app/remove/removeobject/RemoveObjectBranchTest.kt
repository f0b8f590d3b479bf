/*
 * Covers two remove-object branches on a grey photo with a black bar at (90,70)-(110,80). In the
 * first, a free user picks the best tier, which opens PremiumPlanActivity; the full-size result is
 * saved only after a RESULT_OK comes back. In the second, removing with no network shows the
 * internet error dialog and leaves the pad's photo exactly as picked. open() starts BackendStandIn
 * and follows the picker to the editor, and the stroke and tier helpers come from
 * RemoveObjectTest's companion.
 */
package ixvelio.app.remove.removeobject

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.View
import app.dialogs.ErrorType
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.editor.brushview.imgMainHighQuality
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RemoveObjectBranchTest {
    /**
     * An instance property, so each test gets its own bitmap, since JUnit creates a new instance
     * per test method.
     */
    private val picked = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.rgb(200, 200, 200))
        for (x in 90 until 110) for (y in 70 until 80) setPixel(x, y, Color.BLACK)
    }

    @After
    fun stop() = AppHost.stop()

    private fun open(): RemoveObjectActivity {
        BackendStandIn.start()
        return AppHost.follow(AppHost.pickPhoto("remove_object", picked)) as RemoveObjectActivity
    }

    /** A free user's best tier opens the plans and saves nothing until a purchase, which saves the full-size result. */
    @Test
    fun theBestTierOpensThePlansAndAPurchaseThereSavesTheResult() {
        val screen = open()
        // The gallery buffer is registered before the tier pick so any save lands in it; a size of
        // 0 once the plans open shows nothing was written yet.
        val gallery = AppHost.galleryRow(shadowOf(screen.contentResolver))
        RemoveObjectTest.pickTier(screen, R.id.textBestQuality)
        val plans = AppHost.follow(screen, 1)
        assertTrue("$plans", plans is PremiumPlanActivity)
        assertEquals("select_tier_popup", plans.intent.getStringExtra("source"))
        assertEquals(0, gallery.size())

        // Hands the plans intent back to the editor with RESULT_OK, as a finished purchase would,
        // and the editor then saves.
        shadowOf(screen).receiveResult(plans.intent, Activity.RESULT_OK, null)
        AppHost.followUntil(screen, 10) { screen.saveResultDialog != null }
        val saved = gallery.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(200 to 150, saved.width to saved.height)
    }

    /** Offline, remove shows the internet error dialog and the pad keeps the marked photo. */
    @Test
    fun removingOfflineShowsTheInternetErrorAndKeepsThePhoto() {
        val screen = open()
        val pad = screen.binding().vSnapPad
        RemoveObjectTest.stroke(pad, pad.width / 2f - 30, pad.width / 2f + 30, pad.height / 2f)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Gives the active network an empty set of capabilities after the stroke and before
        // remove, so the removal finds no internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())

        screen.findViewById<View>(R.id.vRemove).performClick()
        AppHost.followUntil(screen, 10) { screen.networkDialog != null }
        assertEquals(ErrorType.INTERNET, screen.networkDialog.errorType)
        val shown = (pad.binding.imgMainHighQuality.drawable as BitmapDrawable).bitmap
        // sameAs compares size, config and every pixel, so the pad still shows the exact picked
        // photo.
        assertTrue("the photo as picked", shown.sameAs(picked))
    }
}
