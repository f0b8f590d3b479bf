package ads

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import org.koin.java.KoinJavaComponent

/**
 * A screen's rewarded-ad event (the tier sheet's Standard choice): each observe asks for one
 * rewarded ad over the owner, an activity, and hands the observer true once its reward is earned.
 * Where no ads show (a subscriber, or ads off in the remote config) the reward comes at once.
 */
open class LiveEvent {
    fun observe(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        KoinJavaComponent.get<AdManager>(AdManager::class.java).showRewardedAd(owner as Activity) { observer(true) }
    }
}
