package ads

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import org.koin.java.KoinJavaComponent

/** A screen's rewarded-ad event: each observe asks for one rewarded ad and hands the observer true once the reward is earned (at once where no ads show). */
open class LiveEvent {
    fun observe(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        KoinJavaComponent.get<AdManager>(AdManager::class.java).showRewardedAd(owner as Activity) { observer(true) }
    }
}
