/*
 * Wraps onSubscriptionStatus as a suspending callable that can serve as a collector.
 */
package app.base

class SubscriptionStatusRef(private val receiver: SubscriptionViewModel) {
    suspend operator fun invoke(it: List<Any?>) {
        receiver.onSubscriptionStatus(it)
    }
}
