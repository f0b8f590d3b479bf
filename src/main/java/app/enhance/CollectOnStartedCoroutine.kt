/*
 * Starts one EnhanceLaunchLambda run each time the activity reaches STARTED. repeatOnLifecycle
 * cancels that run when the activity falls below STARTED, and invoke returns only once the
 * lifecycle is destroyed.
 */
package app.enhance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class CollectOnStartedCoroutine(
    private val activity: EnhanceImageActivity,
) {
    suspend operator fun invoke() {
        with(activity) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                suspendCoroutineUninterceptedOrReturn { EnhanceLaunchLambda(activity, null).invoke(this, it) }
            }
        }
    }
}
