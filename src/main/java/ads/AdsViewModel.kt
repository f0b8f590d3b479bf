package ads

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import app.imagesave.AppConfig
import util.SnapEditPrefs as AppPrefs

/**
 * The screen's ads: an interstitial, loaded on first use, shown only while ads are enabled in the
 * remote config and the user has no valid subscription.
 */
class AdsViewModel(context: Context) : ViewModel() {
    @JvmField
    val interstitialAdLazy: Lazy<InterstitialAdManager> = lazy {
        InterstitialAdManager(context, "YOUR_INTERSTITIAL_AD_UNIT_ID").apply { loadAd() }
    }

    fun shouldShowAd(): Boolean = AppConfig.isAdsEnabled() && !AppPrefs.isSubscriptionValid()

    /** The pickers' banner: none, as no ad network fills one here (the ad SDK stand-in never loads an ad). */
    fun getBannerAdView(): View? = null
}
