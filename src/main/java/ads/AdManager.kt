/*
 * Wraps Google Mobile Ads loading and showing in suspend functions and callbacks. showInterstitial
 * and showAppOpen first suspend until a load callback resumes with an ad or null, capped at 30
 * seconds, and return false when nothing arrived. Otherwise they suspend again until ShownCallback
 * resumes with true on dismissal or false on a show failure. showRewardedAd does not suspend; it
 * grants the reward at once when ads are off, and otherwise after a rewarded ad or a fallback
 * interstitial from primaryAdLoader.
 */
package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import app.imagesave.AppConfig
import util.SnapEditPrefs
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class AdManager(val context: Context) {
    suspend fun showInterstitial(activity: Activity): Any {
        // On timeout withTimeoutOrNull cancels the inner continuation and yields null, so a slow
        // load counts the same as a failed one.
        val ad = withTimeoutOrNull(30000L) {
            suspendCancellableCoroutine<InterstitialAd?> { cont ->
                InterstitialAd.load(
                    context,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            cont.resume(interstitialAd)
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            // A load failure resumes with null rather than an exception, so the
                            // caller checks only for null.
                            cont.resume(null)
                        }
                    }
                )
            }
        }
        // The declared type is Any, so the same Boolean results come back boxed: false here, and
        // true or false from ShownCallback.
        if (ad == null) return false
        // The callback is attached before show, so the dismissal or show-failure event cannot fire
        // before the continuation is listening.
        return suspendCancellableCoroutine {  cont ->
                ad.setFullScreenContentCallback(ShownCallback(cont))
                ad.show(activity)
            }
    }
    suspend fun showAppOpen(activity: Activity): Any {
        val ad = withTimeoutOrNull(30000L) {
            suspendCancellableCoroutine<AppOpenAd?> { cont ->
                val request = AdRequest.Builder().build()
                AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", request, OpenAdSuspendCallback(cont))
            }
        }
        if (ad == null) return false
        return suspendCancellableCoroutine {  cont ->
                ad.setFullScreenContentCallback(ShownCallback(cont))
                ad.show(activity)
            }
    }

    /** The interstitial placements; each holds at most one loaded ad. */
    val primaryAdLoader = InterstitialAdManager(context, "YOUR_INTERSTITIAL_AD_UNIT_ID")
    /**
     * Each loader has its own ad unit id, so each placement loads and holds its ad independently.
     */
    val secondaryAdLoader = InterstitialAdManager(context, "YOUR_SAVE_INTERSTITIAL_AD_UNIT_ID")
    val tertiaryAdLoader = InterstitialAdManager(context, "YOUR_TOOL_INTERSTITIAL_AD_UNIT_ID")
    val adPreloader = InterstitialAdManager(context, "YOUR_PRELOAD_INTERSTITIAL_AD_UNIT_ID")

    fun start(activity: Activity) = MobileAds.initialize(activity)

    /** Ads show only when the remote config enables them and the user has no subscription. */
    fun isAdsEnabled(): Boolean = AppConfig.isAdsEnabled() && !SnapEditPrefs.isSubscriptionActive()

    /** Runs [onRewarded] at once without ads, else after a rewarded ad (or, failing that, a shown interstitial). */
    fun showRewardedAd(activity: Activity, onRewarded: () -> Unit) {
        // With ads disabled the reward is granted at once and nothing is loaded.
        if (!isAdsEnabled()) return onRewarded()
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            // onRewarded runs from the earned-reward listener passed to show, not when the ad
            // closes.
            override fun onAdLoaded(ad: RewardedAd) = ad.show(activity) { onRewarded() }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Fallback: the reward is granted only if the interstitial was actually shown;
                // shown == false grants nothing.
                primaryAdLoader.showAd(activity) { shown: Boolean -> if (shown) onRewarded() }
            }
        })
    }

    /** Resumes with true once the ad is closed, false when it could not be shown. */
    private class ShownCallback(private val cont: CancellableContinuation<Any>) : FullScreenContentCallback() {
        /**
         * The continuation is typed Any, so it can take the Boolean that showInterstitial and
         * showAppOpen return.
         */
        override fun onAdDismissedFullScreenContent() = cont.resume(true)
        override fun onAdFailedToShowFullScreenContent(adError: AdError) = cont.resume(false)
    }
}
