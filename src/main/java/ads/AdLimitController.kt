package ads

import android.content.Context

/**
 * The ads behind a watch-ads reward: none while ads are off (the remote config, or a subscriber),
 * else a rewarded ad, with an interstitial when no rewarded ad has loaded.
 */
class AdLimitController(private val context: Context) {
    @JvmField
    val rewardedLazy: Lazy<RewardedAdState> = lazy { RewardedAdState(context) }

    @JvmField
    val interstitialLazy: Lazy<InterstitialAdManager> = lazy { InterstitialAdManager(context, "YOUR_INTERSTITIAL_AD_UNIT_ID") }

    /** Whether ads are shown at all; without them a reward is granted at once. */
    fun isReady(): Boolean = AdManager(context).isAdsEnabled()
}
