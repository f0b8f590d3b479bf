package premium

import android.app.Activity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Closes the premium screen with RESULT_OK once its subscription turns pro. */
@Suppress("UNUSED_PARAMETER")
fun PremiumPlanEventObserver(
    activity: PremiumPlanActivity,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    activity.getToolHelper().uiState.collect { state ->
        if (state.subscription?.isPro == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
