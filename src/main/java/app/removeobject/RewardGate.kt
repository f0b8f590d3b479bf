package app.removeobject

import ads.AdManager
import android.app.Activity
import org.koin.java.KoinJavaComponent

/**
 * The rewarded-ad gate of the high-quality save: granted at once where no ads show (a subscriber, or
 * ads off), else earned by watching one.
 */
object RewardGate {
    fun request(activity: Activity, onResult: (Boolean) -> Any?) {
        KoinJavaComponent.get<AdManager>(AdManager::class.java).showRewardedAd(activity) { onResult(true) }
    }
}
