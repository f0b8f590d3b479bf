package ads

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.imagesave.AppConfig
import util.SnapEditPrefs as AppPrefs

/** The screen's ads: an interstitial loaded on first use, shown only while ads are enabled and the user has no subscription. */
class AdsViewModel(context: Context) : ViewModel() {
    @JvmField
    val interstitialAdLazy: Lazy<InterstitialAdManager> = lazy {
        InterstitialAdManager(context, "YOUR_INTERSTITIAL_AD_UNIT_ID").apply { loadAd() }
    }

    fun shouldShowAd(): Boolean = AppConfig.isAdsEnabled() && !AppPrefs.isSubscriptionValid()

    /** True while the interstitial is being fetched; RefreshJob starts no second load then. */
    val isLoading: Boolean
        get() = interstitialAdLazy.isInitialized() && interstitialAdLazy.value.isLoading

    /** The manager loads on first use and ignores a load in flight. */
    fun load(context: Context) {
        interstitialAdLazy.value.loadAd()
    }

    /** The screen's rewarded-ad event, as LiveEvent's observe. */
    fun observe(owner: LifecycleOwner, observer: (Boolean) -> Unit) = LiveEvent().observe(owner, observer)

    /** None: the ad SDK stand-in never fills a banner. */
    fun getBannerAdView(): View? = null
}
