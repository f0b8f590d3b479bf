/*
 * Syncs purchase state from the list's first item, or with null when the list is empty.
 */
package app.base

import kotlin.collections.firstOrNull

suspend fun SubscriptionViewModel.firstItemCoroutine(data: List<*>) {
    this.syncPurchaseState(data.firstOrNull() as Pair<com.android.billingclient.api.Purchase, billing.BillingPlan>?)
}
