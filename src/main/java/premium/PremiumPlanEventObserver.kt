/*
 * Builds the block the premium screen runs in a coroutine scope. Two child coroutines forward the
 * restore's loading events (PurchaseCollector mode 1) and the purchases it found (mode 0). The
 * block itself keeps collecting uiState and closes the screen once the subscription reports pro.
 */
package premium

import android.app.Activity
import app.premium.PurchaseCollector
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Shows the restore's progress and results, and closes the premium screen with RESULT_OK once pro. */
@Suppress("UNUSED_PARAMETER")
fun PremiumPlanEventObserver(
    activity: PremiumPlanActivity,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    launch { activity.getToolHelper().events.collect(PurchaseCollector(activity, 1)) }
    launch { activity.getToolHelper().purchaseChannel.receiveAsFlow().collect(PurchaseCollector(activity, 0)) }
    activity.getToolHelper().uiState.collect { state ->
        if (state.subscription?.isPro == true) {
            // The result is set before finish, so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
