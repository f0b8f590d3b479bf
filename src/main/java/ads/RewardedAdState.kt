package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** One rewarded ad: [ad] is the loaded one, if any; showing it uses it up. */
class RewardedAdState(private val context: Context) {
    @JvmField
    var ad: RewardedAd? = null

    fun load() {
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(loaded: RewardedAd) {
                ad = loaded
            }

            override fun onAdFailedToLoad(adError: LoadAdError) = Unit
        })
    }

    /** Shows the loaded ad; [onResult] gets true once the user has earned the reward. */
    fun show(activity: Activity, onResult: (Any?) -> Any?) {
        val shown = ad ?: return
        ad = null
        shown.show(activity) { onResult(true) }
    }
}
