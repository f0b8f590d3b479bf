package app.base

import el.F0

suspend fun SubscriptionViewModel.firstItemCoroutine(data: List<*>) {
    // A non-null result that is not a Pair throws ClassCastException.
    this.refreshSubscription(data.F0() as Pair<*, *>?)
}
