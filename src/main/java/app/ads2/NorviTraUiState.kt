/*
 * Holds a lazily created interstitial manager that starts loading the moment it is first accessed,
 * and a PassportAdManager that shares the same lazy. shouldShowAd decides whether to show an ad;
 * the first show creates the manager.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import ads.InterstitialAdManager
import app.imagesave.AppConfig
import util.SnapEditPrefs as AppPrefs

/** The passport maker's interstitial, only while ads are enabled and the user has no subscription. */
class NorviTraUiState(context: Context) {
    @JvmField
    val interstitialAdManager: Lazy<InterstitialAdManager> = lazy {
        InterstitialAdManager(context, "YOUR_INTERSTITIAL_AD_UNIT_ID").apply { loadAd() }
    }

    val adManager = PassportAdManager(interstitialAdManager)

    fun shouldShowAd(): Boolean = AppConfig.isAdsEnabled() && !AppPrefs.isSubscriptionValid()
}

/**
 * Forwards show to the shared lazy manager, creating it on first use.
 */
class PassportAdManager(private val interstitial: Lazy<InterstitialAdManager>) {
    fun show(activity: Activity, callback: (Boolean) -> Unit) {
        interstitial.value.showAd(activity, callback)
    }
}
