/*
 * Combines the repository's purchases and subscriptions flows through StatusCombiner and forwards
 * each combined value to the view model.
 */
package app.base

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import subscription.StatusCombiner

class SubscriptionCombineJob(private val viewModel: SubscriptionViewModel) {
    suspend fun run() {
        val sharedFlowA = viewModel.subscriptionRepository.purchases.asSharedFlow()
        val sharedFlowB = viewModel.subscriptionRepository.subscriptions.asSharedFlow()
        val combinedFlow = combine(sharedFlowA, sharedFlowB, StatusCombiner(1))
        // collectLatest cancels an unfinished onSubscriptionStatus call when a newer combined
        // value arrives.
        combinedFlow.collectLatest(SubscriptionStatusRef(viewModel)::invoke)
    }
}
