package ads

import android.content.Context

/** The ads behind a watch-ads reward: a rewarded ad, else an interstitial; none while ads are off. */
class AdLimitController(private val context: Context) {
    @JvmField
    val rewardedLazy: Lazy<RewardedAdState> = lazy { RewardedAdState(context) }

    @JvmField
    val interstitialLazy: Lazy<InterstitialAdManager> = lazy { InterstitialAdManager(context, "YOUR_INTERSTITIAL_AD_UNIT_ID") }

    fun isReady(): Boolean = AdManager(context).isAdsEnabled()
}
