package app.removeobject

import ads.AdManager
import android.app.Activity
import org.koin.java.KoinJavaComponent

/**
 * The rewarded-ad gate of the high-quality save: the reward is granted at once where no ads show
 * (a subscriber, or ads turned off by the remote config); anyone else earns it by watching a
 * rewarded ad, and without one the save waits.
 */
object RewardGate {
    fun request(activity: Activity, onResult: (Boolean) -> Any?) {
        KoinJavaComponent.get<AdManager>(AdManager::class.java).showRewardedAd(activity) { onResult(true) }
    }
}
