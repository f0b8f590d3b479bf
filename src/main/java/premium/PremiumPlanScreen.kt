package premium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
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

/** The premium plan screen: the current subscription, the plans on sale, and a way out. */
@Composable
fun PremiumPlanScreen(activity: PremiumPlanActivity) {
    val state by activity.getToolHelper().uiState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.premium_plan_label_pro))
        if (state.subscription?.isPro == true) {
            Text(stringResource(R.string.premium_plan_current_subscription))
        }
        state.billingPlans.orEmpty().forEach { plan ->
            Text((plan as BillingPlan).productId)
        }
        // Leaving without a purchase is a failed purchase: the dispatcher closes the screen (and opens home when asked).
        Button(onClick = { EventDispatcher(activity, 27).invoke(PurchaseResult(false)) }) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}
