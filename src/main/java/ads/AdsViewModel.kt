package ads

import android.content.Context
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
}
