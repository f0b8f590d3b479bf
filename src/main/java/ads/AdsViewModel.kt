package ads

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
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

    /** True while the interstitial is being fetched; RefreshJob starts no second load then. */
    val isLoading: Boolean
        get() = interstitialAdLazy.isInitialized() && interstitialAdLazy.value.isLoading

    /** Preloads the interstitial (the manager loads on first use and ignores a load in flight). */
    fun load(context: Context) {
        interstitialAdLazy.value.loadAd()
    }

    /** The screen's rewarded-ad event (the editor preview's tier sheet, Standard): as LiveEvent's observe. */
    fun observe(owner: LifecycleOwner, observer: (Boolean) -> Unit) = LiveEvent().observe(owner, observer)

    /** The pickers' banner: none, as no ad network fills one here (the ad SDK stand-in never loads an ad). */
    fun getBannerAdView(): View? = null
}
