/*
 * Waits the given number of milliseconds, then refreshes all view model state.
 */
package app.base

suspend fun SubscriptionViewModel.delayedFinishCoroutine(delay: Long) {
    kotlinx.coroutines.delay(delay)
    this.refreshAll()
}
