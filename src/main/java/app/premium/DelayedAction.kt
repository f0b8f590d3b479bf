/*
 * Calls onStart with the plan, suspends for 500 milliseconds, then calls onFinish.
 */
package app.premium

import billing.BillingPlan
import kotlinx.coroutines.delay

suspend fun runDelayedAction(
    onStart: (BillingPlan) -> Unit,
    argument: BillingPlan,
    onFinish: () -> Unit
) {
    onStart(argument)
    delay(500)
    onFinish()
}
