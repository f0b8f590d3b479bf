/*
 * Hosts the Compose home screen and routes incoming intents to tools or the editor preview.
 * onCreate asks for notification permission on API 33 and later, attaches the subscription
 * repository to the lifecycle, sets the content and refreshes the tool helper. On a fresh start it
 * also passes its own launch intent through onNewIntent. onNewIntent tries the preview first, then
 * a picked uri with a service, then a plain service extra, then a deep-link query parameter, and
 * stops at the first match. Going back removes temp_ files from the image directory and finishes,
 * and the companion start builds the intent these handlers read.
 */
package ixvelio.app.remove.screen.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import activityresult.ActivityResultHolder
import app.base.BaseToolActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AppContext
import app.dialogs.RatingDialogFragment
import app.util.orFalse
import home.IntentHandler
import home.Navigator
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import intents.rootUri
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import state.AppState
import util.SnapEditPrefs as AppPrefs
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.File

class HomeComposeActivity: BaseToolActivity() {

    private val subscriptionRepository: SubscriptionRepository by inject()

    private val intentHandler = IntentHandler()
    private val navigator = Navigator(this, intentHandler)
    private val notificationPermission = ActivityResultHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Firebase.analytics.logEvent("HOMEPAGE_LAUNCH", Bundle())
        if (Build.VERSION.SDK_INT >= 33) {
            // 0 is PackageManager.PERMISSION_GRANTED, so the request launches only when the
            // permission is not yet granted.
            if (ContextCompat.checkSelfPermission(
                    notificationPermission.activity,
                    "android.permission.POST_NOTIFICATIONS"
                ) != 0
            ) {
                notificationPermission.launcher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
        // The repository reacts to this activity's lifecycle events from here on.
        lifecycle.addObserver(subscriptionRepository)
        // Content is drawn edge to edge behind the system bars, so the Compose tree must handle
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            HomeContent(activity = this@HomeComposeActivity)
        }

        toolHelper.refreshAll()

        if (intent.rootUri != null) {
            openPreviewFromIntent(intent)
        }
        // A deep link that starts home opens its service as on a running home.
        if (savedInstanceState == null) onNewIntent(intent)
    }

    override fun onDestroy() {
        AppState.isActive = false
        // Marks that the first launch is over, so later launches read false.
        AppPrefs.putBoolean(IxveLioApplication.appContext(), "first_launch", false)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openPreviewFromIntent(intent)
        // Handle URI from bundle
        intent?.getParcelableExtra<Uri?>("bundle_uri")?.let { uri ->
            val openService = intent.getStringExtra("open_service") ?: return
            isPickerActive = true
            // This writes to the activity's own launch intent, not the incoming one.
            getIntent().putExtra("ARG_PICKER_IS_CLOSED", true)
            processTool(uri, openService)
            return
        }
        // Handle deep links and open service commands
        intent?.getStringExtra("open_service")?.let { service ->
            navigator.openService(service)
            return
        }

        // Intent data whose query holds open_service=X passes X to the navigator.
        intent?.data?.getQueryParameter("open_service")?.let { openService ->
            navigator.openService(openService)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset on every resume, including returns from other screens.
        AppPrefs.putBoolean(IxveLioApplication.appContext(), "disable_watermark_by_watch_ads", false)
    }

    override fun onBackPressed() {
        AppPrefs.getBoolean(IxveLioApplication.appContext(), "submitted_rating", false)
        // The rating prompt branch is never taken; leaving always cleans up
        if (1 == 0) {
            dismissAllDialogs()
            RatingDialogFragment().apply {
                onRate = { }
                onLater = { deleteTempFiles() }
            }.show(supportFragmentManager,"")
            return
        }

        // super is never called, so going back always cleans up and finishes instead of the
        // default back handling.
        deleteTempFiles()
    }

    override fun openVideoEnhancer() {
        // When the config asks for a new video every time, the base picker flow runs; otherwise
        // enhanceVideo runs in lifecycleScope, which cancels it when the activity is destroyed.
        if (AppConfig.getEnhanceVideoConfig().alwaysPickNewVideo.orFalse()) {
            super.openVideoEnhancer()
            return
        }

        lifecycleScope.launch {
            enhanceVideo(this@HomeComposeActivity)
        }
    }

    fun openPreviewFromIntent(intent: Intent?) {
        if (intent?.rootUri != null) {
            val uri = intent.rootUri ?: return
            Intent(this, EditorPreviewActivity::class.java).also {
                it.putExtra("uri", uri)
                it.putExtra("service", "editor_preview")
                it.putExtra("ARG_IS_SAMPLE_IMAGE", false)
                it.putExtra("result_uri", null as Parcelable?)
                startActivity(it)
                // After the preview starts, the shared-stream extra is removed from the incoming
                // intent.
                intent.removeExtra(Intent.EXTRA_STREAM)
            }
        }
    }

    /**
     * Purchases are synced first, then every entry whose name starts with temp_ is deleted,
     * directories included; if listFiles returns null, nothing is deleted and finish still runs.
     */
    fun deleteTempFiles() {
        toolHelper.syncPurchases()
        val dir = File(ImageUtils.getImageDirectory())
        dir.listFiles()?.filter {
            it.name.startsWith("temp_")
        }?.forEach {
            it.deleteRecursively()
        }

        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** A running home gets the service and premium flag through onNewIntent. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, shouldOpenPremium: Boolean = false, tool: String? = null, uri: Uri? = null) {
            // CLEAR_TOP plus SINGLE_TOP closes activities above an existing home, and with the
            // defaults open_service is null, so onNewIntent only checks for a preview.
            context.startActivity(
                Intent(context, HomeComposeActivity::class.java)
                    .putExtra("bundle_should_open_premium", shouldOpenPremium)
                    .putExtra("open_service", tool)
                    .putExtra("bundle_uri", uri)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
