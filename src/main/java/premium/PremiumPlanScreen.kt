/*
 * Draws the premium screen from the view model's uiState and recomposes whenever it changes. Each
 * plan on sale is a selectable row. Selecting a plan, buying and restoring go back to the view
 * model, and cancel goes through the event dispatcher as a failed purchase.
 */
package premium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import billing.BillingPlan
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import zo.EventDispatcher

/** The premium plan screen: the current subscription, the plans on sale, buy, restore, and a way out. */
@Composable
fun PremiumPlanScreen(activity: PremiumPlanActivity) {
    // collectAsState starts from the StateFlow's current value and follows it as long as the
    // screen is composed.
    val state by activity.getToolHelper().uiState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.premium_plan_label_pro))
        if (state.subscription?.isPro == true) {
            Text(stringResource(R.string.premium_plan_current_subscription))
        }
        // A null plan list draws no rows.
        state.billingPlans.orEmpty().forEach { plan ->
            plan as BillingPlan
            // For example, formattedPrice "$4.99" with periodLabel "month" shows "$4.99 / month",
            // while a one-time purchase shows just "$4.99".
            val price = if (plan.isOneTimePurchase) plan.formattedPrice else "${plan.formattedPrice} / ${plan.periodLabel}"
            Row(
                modifier = Modifier.fillMaxWidth().selectable(plan == state.selectedBillingPlan) {
                    activity.getToolHelper().selectPlan(plan)
                }.padding(vertical = 8.dp),
            ) {
                Text(plan.productId, modifier = Modifier.weight(1f))
                Text(price)
            }
        }
        // The buy button shows only while a plan is selected. PlansCollector selects the first
        // plan, so a non-empty list always has one.
        state.selectedBillingPlan?.let { plan ->
            Button(onClick = { activity.getToolHelper().purchase(activity) }) {
                // The label follows the kind of plan selected: purchase for a one-time buy,
                // subscribe for a period.
                Text(stringResource(if (plan.isOneTimePurchase) R.string.premium_plan_purchase_button else R.string.premium_plan_subscribe_button))
            }
        }
        // The restore runs as RestoreTask, and its progress reaches the screen through events and
        // purchaseChannel.
        TextButton(onClick = { activity.getToolHelper().restorePurchases() }) {
            Text(stringResource(R.string.premium_plan_restore_purchases))
        }
        // Leaving without a purchase is a failed purchase.
        Button(onClick = { EventDispatcher(activity, 27).invoke(PurchaseResult(false)) }) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}
