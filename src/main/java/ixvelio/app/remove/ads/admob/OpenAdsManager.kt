/*
 * Shows and loads app-open ads when the process comes to the foreground. Activity callbacks record
 * the latest started activity and a created-minus-destroyed count. The process onStart, on the
 * main-thread scope, drops a cached ad older than four hours, then shows the cached ad on that
 * activity or starts a load. loadAd does nothing unless AppConfig has ads enabled and the
 * ConsentManager allows them. fetchAppOpenAd keeps one load at a time through isLoadingAd and
 * suspends until OpenAdLoadCallback resumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ixvelio.app.remove.ads.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.OpenAdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.imagesave.AppConfig
import app.ads2.ConsentManager
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Date

class OpenAdsManager(
    private val context: Context,
    private val adConfig: ConsentManager
) :
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    private var isLoadingAd = false
    @JvmField
    var isShowingAd = false
    @JvmField
    var appOpenAd: AppOpenAd? = null
    private var wasLoadedOnce = false
    @JvmField
    var lastAdLoadTime = 0L

    var activityCount = 0
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun loadAd() {

        if (!AppConfig.isAdsEnabled() || !adConfig.canShowAds()) {
            return
        }
        scope.launch { fetchAppOpenAd() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        appOpenAd = null
    }

    override fun onStart(owner: LifecycleOwner) {
        scope.launch {
            // A zero lastAdLoadTime skips the age check. An ad loaded five hours ago gives
            // 18,000,000 ms, which is not under 14,400,000, so it is dropped and a new load
            // starts.
            if (lastAdLoadTime > 0 && !isAllowedShowAd()) {
                appOpenAd = null
            }
            // With no started activity recorded, the ad is neither shown nor loaded.
            val activity = currentActivity ?: return@launch
            appOpenAd?.let {
                it.show(activity)
            } ?: run {
                loadAd()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity.
        currentActivity = null
        activityCount--
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    /** True when an ad arrived; a load already running is not joined (returns false). */
    private suspend fun fetchAppOpenAd(): Boolean {
        if (isLoadingAd) return false
        isLoadingAd = true
        wasLoadedOnce = true
        return try {
            suspendCancellableCoroutine { cont ->
                AppOpenAd.load(
                    context,
                    "YOUR_APP_OPEN_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    OpenAdLoadCallback(this, cont as CancellableContinuationImpl<*>)
                )
            }
        } finally {
            // Runs on success, failure or cancellation, so a later load is not blocked.
            isLoadingAd = false
        }
    }

    /** An app-open ad may be shown for four hours after it loaded. */
    private fun isAllowedShowAd(): Boolean = Date().time - lastAdLoadTime < 4 * 3_600_000L

}
