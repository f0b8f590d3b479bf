/*
 * Checks that an enhance or a restoration started without internet shows a retry, and that
 * retrying once connectivity returns completes it. online rewrites the capabilities that
 * ConnectivityManager reports for its active network. Each test turns it off before the request
 * and back on before the retry. Results are checked by decoding the output files.
 */
package ixvelio.app.remove.enhance

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.dialogs.ActionSheetDialog
import app.restoration.RestorationUiModel
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceErrorRetryTest {
    /**
     * This 64x48 photo is shared by both tests: a 4x enhance must return 256x192, and the
     * restoration keeps 64x48.
     */
    private val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }

    @After
    fun stop() = AppHost.stop()

    /**
     * Each call starts from a fresh capabilities object with no capabilities. Offline reports one
     * without NET_CAPABILITY_INTERNET, and online adds that capability, so no earlier call carries
     * over.
     */
    private fun online(online: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** A subscriber's 4x offline shows the no-connection error over the 2x result; back online, Retry brings the 4x. */
    @Test
    fun anEnhanceTappedOfflineIsSentAgainByRetryOnceOnline() {
        BackendStandIn.start()
        // As a subscriber, the 4x button is allowed to send a request instead of opening the
        // plans.
        AppHost.subscribe(true)
        val picker = AppHost.pickPhoto("enhance_image", photo)
        val screen = AppHost.followUntil(picker) { (it as? EnhanceImageActivity)?.getViewModel()?.faceImagePath?.value != null } as EnhanceImageActivity
        AppHost.follow(screen, 1)
        // twice holds the path of the finished first result, so it can be checked for being kept
        // or replaced below.
        val twice = screen.getViewModel().faceImagePath.value

        // The network goes off only after the first result, so only the 4x request meets the
        // outage.
        online(false)
        screen.binding.btnZoom4x.performClick()
        fun shown() = screen.supportFragmentManager.fragments.filterIsInstance<ActionSheetDialog>()
        AppHost.followUntil(screen, 10) { shown().isNotEmpty() }
        val error = shown().single()
        assertEquals(View.VISIBLE, screen.binding.btnRetry.visibility)
        assertEquals(screen.getString(R.string.popup_error_no_connection_title), error.title)
        // The failed 4x leaves the earlier result's path unchanged.
        assertEquals(twice, screen.getViewModel().faceImagePath.value)

        online(true)
        // The error sheet's positive button sends the 4x again, now with the capability restored.
        error.requireView().findViewById<View>(R.id.positive_button).performClick()
        AppHost.followUntil(screen) { screen.getViewModel().faceImagePath.value != twice }
        val result = BitmapFactory.decodeFile(screen.getViewModel().faceImagePath.value)
        // 64x48 enlarged four times gives 256x192.
        assertEquals(256 to 192, result.width to result.height)
        assertEquals(View.GONE, screen.binding.btnRetry.visibility)
    }

    /** A photo picked for the restoration offline shows the retry; back online, retry restores it. */
    @Test
    fun aRestorationStartedOfflineIsSentAgainByRetryOnceOnline() {
        BackendStandIn.start()
        val picker = AppHost.pickPhoto("restoration", photo)
        // Going offline after the pick but before following into the restoration screen makes that
        // screen's first request meet the outage.
        online(false)
        val screen = AppHost.follow(picker, 10) as RestorationActivity
        fun restored() = (screen.viewModel().state.value as RestorationUiModel).outputFilePath
        assertEquals(View.VISIBLE, screen.binding().btnRetry.visibility)
        assertNull(restored())

        online(true)
        screen.binding().btnRetry.performClick()
        // restored() stays null until the restoration writes its output path.
        AppHost.followUntil(screen) { restored() != null }
        val result = BitmapFactory.decodeFile(restored())
        // A restoration keeps the input size, 64x48.
        assertEquals(64 to 48, result.width to result.height)
        assertEquals(View.GONE, screen.binding().btnRetry.visibility)
    }
}
