/*
 * Wraps a callback and its BillingPlan argument as a no-argument function; both branches of kind
 * make the same call.
 */
package app.premium

import billing.BillingPlan

class ArgumentAction(
    private val action: (BillingPlan) -> Unit,
    private val argument: BillingPlan,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> action(argument)
            else -> action(argument)
        }
    }
}
