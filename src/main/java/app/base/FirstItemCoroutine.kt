package app.base

import kotlin.collections.firstOrNull

suspend fun SubscriptionViewModel.firstItemCoroutine(data: List<*>) {
    // A non-null result that is not a Pair throws ClassCastException.
    this.refreshSubscription(data.firstOrNull() as Pair<*, *>?)
}
