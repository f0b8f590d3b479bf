/*
 * Checks how result screens share images. install registers a share activity for a package in the
 * shadow package manager. shared clicks a view and unwraps the started send intent from a chooser,
 * if one was used. assertStreams ties the shared Uri to a result file through the app's
 * FileProvider authority. The restoration test shares to all apps, to an installed package and to
 * a missing one; the anime test shares, retries, and shares the new render.
 */
package ixvelio.app.remove

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.restoration.RestorationUiModel
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResultShareTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * Read afresh on each use, as Robolectric gives each test its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The social app [packageName] is installed and takes shared images. */
    private fun install(packageName: String) {
        val share = ComponentName(packageName, "$packageName.Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        // The DEFAULT category lets the activity match implicit intents, so the package counts as
        // able to take images.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            share, IntentFilter(Intent.ACTION_SEND, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) }
        )
    }

    /** The share the app started on [click]: its send intent (out of the chooser, if one) and whether a chooser was shown. */
    private fun shared(click: View): Pair<Intent, Boolean> {
        click.performClick()
        // nextStartedActivity removes the intent it returns, so each call sees only the share
        // started by this click.
        val started = shadowOf(app).nextStartedActivity
        val chooser = started.action == Intent.ACTION_CHOOSER
        val send = if (chooser) started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else started
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // Without the read grant, the receiving app could not open the content Uri.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        return send to chooser
    }

    /** The shared stream is the app's FileProvider Uri of the file at [path]. */
    private fun assertStreams(send: Intent, path: String) {
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("ixvelio.app.remove.provider", uri.authority)
        // The Uri's last segment is the file name, so the shared file is the one at path.
        assertEquals(File(path).name, uri.lastPathSegment)
    }

    /** A restored photo is shared through the chooser, to installed Instagram directly and to missing TikTok via the chooser, unsaved. */
    @Test
    fun theRestoredPhotoIsSharedToAllInstagramAndTikTok() {
        BackendStandIn.start()
        val halves = IntArray(64 * 48) { i -> if (i % 64 < 32) Color.rgb(90, 80, 70) else Color.rgb(160, 150, 140) }
        val picker = AppHost.pickPhoto("restoration", Bitmap.createBitmap(halves, 64, 48, Bitmap.Config.ARGB_8888))
        val screen = AppHost.followUntil(picker) {
            (it as? RestorationActivity)?.let { (it.viewModel().state.value as RestorationUiModel).outputFilePath } != null
        } as RestorationActivity
        val restored = (screen.viewModel().state.value as RestorationUiModel).outputFilePath!!

        val (all, allChooser) = shared(screen.binding().shareButton)
        assertTrue(allChooser)
        assertEquals(null, all.`package`)
        assertStreams(all, restored)

        install("com.instagram.android")
        val (insta, instaChooser) = shared(screen.binding().shareInstagramButton)
        // Once its package is installed, this button targets that package directly and skips the
        // chooser.
        assertTrue(!instaChooser)
        assertEquals("com.instagram.android", insta.`package`)
        assertStreams(insta, restored)

        val (tiktok, tiktokChooser) = shared(screen.binding().shareTiktokButton)
        // With its package absent, this button falls back to the chooser with no target package.
        assertTrue("TikTok isn't installed", tiktokChooser)
        assertEquals(null, tiktok.`package`)
        // None of the three shares wrote anything to the gallery.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }

    /** The anime result goes to installed Facebook directly; retry's new image then goes through the chooser. */
    @Test
    fun theAnimeResultIsSharedAndRetriedWithANewRender() {
        BackendStandIn.start()
        val result = AppHost.animeResult(Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) })
        val first = result.viewModel.resultState.value.currentResult!!

        install("com.facebook.katana")
        // In this screen, the view named saveImage triggers the share that goes to the installed
        // package.
        val (facebook, facebookChooser) = shared(result.binding.saveImage)
        assertTrue(!facebookChooser)
        assertEquals("com.facebook.katana", facebook.`package`)
        assertStreams(facebook, first.animeImagePath)

        result.binding.closeButton.performClick()
        // Waits until the close button's retry has added a second result.
        AppHost.followUntil(result) { result.viewModel.resultState.value.results.size == 2 }
        val retried = result.viewModel.resultState.value.currentResult!!
        assertEquals(2, result.viewModel.resultState.value.results.size)
        assertNotEquals(first.animeImagePath, retried.animeImagePath)

        val (all, allChooser) = shared(result.binding.shareInstagramButton)
        // This button's package isn't installed in this test, so the share goes through the
        // chooser.
        assertTrue(allChooser)
        assertStreams(all, retried.animeImagePath)
        // The new render keeps the 128-pixel width of the picked photo.
        assertEquals(128, BitmapFactory.decodeFile(retried.animeImagePath).width)
    }
}
