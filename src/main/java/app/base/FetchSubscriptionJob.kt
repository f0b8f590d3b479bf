/*
 * Returns the repository count untyped, and CountUpdateJob casts it to a Number.
 */
package app.base

class FetchSubscriptionJob(private val viewModel: SubscriptionViewModel) {
    suspend fun run(): Any {
        return viewModel.subscriptionRepository.fetchCount()
    }
}
