package premium

import android.app.Activity
import app.premium.UiState
import app.premium.checkSubscription
import billing.BillingPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import ixvelio.app.remove.error.PurchaseFailedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** The coroutine blocks PremiumPlanViewModel launches: plan loading, a purchase and the restore check. */
internal fun PlansCollector(viewModel: PremiumPlanViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.subscriptionRepository.subscriptions.collect { plans ->
        // The first plan is chosen and promoted until the user picks another one that is still on sale.
        viewModel.uiState.update { state ->
            val selected = state.selectedBillingPlan?.takeIf { it in plans } ?: plans.firstOrNull()
            UiState.copy(state, plans, plans, null, state.screenMode, selected, selected, false, false, 0L, 0L, null, null, 4044)
        }
    }
}

internal fun PurchaseTask(viewModel: PremiumPlanViewModel, activity: Activity, plan: BillingPlan): suspend CoroutineScope.() -> Unit = {
    if (viewModel.subscriptionRepository.isBillingAvailable()) {
        val params = BillingFlowParams.newBuilder().setSkuDetails(plan.skuDetails).build()
        val billingResult = viewModel.subscriptionRepository.launchBillingFlow(activity, params)
        // Anything but OK (the user closing Play's sheet included) leaves the screen as it was.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.e(PurchaseFailedException("Unable to purchase product ${plan.productId}, error: ${billingResult.debugMessage}"))
        }
    }
}

internal fun RestoreTask(viewModel: PremiumPlanViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.checkSubscription()
}
