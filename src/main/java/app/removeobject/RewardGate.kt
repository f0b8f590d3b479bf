package app.removeobject

import android.app.Activity
import util.SnapEditPrefs

/**
 * The rewarded-ad gate of the high-quality save: a subscriber passes; anyone else passes only
 * after watching a rewarded ad, and the ad SDK here never has one to show.
 */
object RewardGate {
    fun request(activity: Activity, onResult: (Boolean) -> Any?) {
        onResult(SnapEditPrefs.isSubscriptionValid())
    }
}
