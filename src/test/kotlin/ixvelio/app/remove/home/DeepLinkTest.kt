/*
 * Checks the routes into the app. A launcher intent carrying open_service, as an extra or as a
 * query parameter, ends on the picker with FEATURE set to it. A shared PNG resolves to
 * HomeComposeActivity and ends in EditorPreviewActivity with its uri. HomeComposeActivity.start on
 * a running home is delivered as a new intent and opens the named tool.
 */
package ixvelio.app.remove.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.startup.InitializationProvider
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * The getter reads the application again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** Starts the app from the launcher with [deepLink] on its intent; returns the screen the start routes on to. */
    private fun launch(deepLink: Intent.() -> Unit): Activity {
        // androidx.startup's InitializationProvider is registered under the app's authority before
        // the launch.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ixvelio.app.remove.androidx-startup")
        shadowOf(app).grantPermissions(
            "android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        // A subscriber: the startup sequence routes straight on to home.
        AppHost.subscribe(true)
        // The deepLink lambda runs on the launcher intent, adding an extra or data to it before
        // start.
        val splash = AppHost.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(deepLink))
        return AppHost.followUntil(splash) { it is ImagePickerActivity }
    }

    @Test
    fun anOpenServiceExtraOnTheLaunchOpensThatServicesPicker() {
        // The extra's value must arrive unchanged as the picker's FEATURE.
        val picker = launch { putExtra("open_service", "enhance_image") }
        assertTrue("$picker", picker is ImagePickerActivity)
        assertEquals("enhance_image", picker.intent.getStringExtra("FEATURE"))
    }

    @Test
    fun anOpenServiceQueryParameterOnTheLaunchOpensThatServicesPicker() {
        // The query parameter must route the same way as the extra.
        val picker = launch { data = Uri.parse("https://ixvelio.app/open?open_service=sky_wizard") }
        assertTrue("$picker", picker is ImagePickerActivity)
        assertEquals("sky_wizard", picker.intent.getStringExtra("FEATURE"))
    }

    @Test
    fun anImageSharedToTheAppOpensInTheEditorPreview() {
        val file = File(app.cacheDir, "shared.png")
        // A 32x24 PNG is written to the cache so the shared uri points to a real image.
        file.outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        // The share goes to the app's activity that the manifest declares for images.
        val target = app.packageManager.queryIntentActivities(share, 0).map { it.activityInfo.name }
        assertTrue("$target", HomeComposeActivity::class.java.name in target)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")

        // setClassName makes the share explicit, and two follow steps go from home to the preview.
        val preview = AppHost.follow(AppHost.start(share.setClassName(app, HomeComposeActivity::class.java.name)), 2)
        assertTrue("$preview", preview is EditorPreviewActivity)
        // The preview must hold exactly the shared file's uri.
        assertEquals(Uri.fromFile(file), (preview as EditorPreviewActivity).getToolHelper().initialUri)
    }

    /** Another screen hands its image to a tool through the running home (HomeComposeActivity.start with tool and uri). */
    @Test
    fun anImageHandedToTheRunningHomeOpensTheToolItNames() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // setup drives create, start and resume, so home is already running when the tool is
        // handed to it.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, Intent(app, HomeComposeActivity::class.java)).setup()
        val file = File(app.cacheDir, "handed.png")
        file.outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The started intent is only recorded here; the line below delivers it.
        HomeComposeActivity.start(home.get(), tool = "enhance_image", uri = Uri.fromFile(file))
        // Home is on top of its task with SINGLE_TOP: the intent reaches it as a new intent.
        home.newIntent(shadowOf(app).nextStartedActivity)

        // Two follow steps must reach the enhance screen for the tool named above.
        val tool = AppHost.follow(home.get(), 2)
        assertTrue("$tool", tool is EnhanceImageActivity)
    }
}
