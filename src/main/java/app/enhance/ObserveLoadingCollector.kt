/*
 * Forwards every loading flag from the view model to EnhanceFlowCollector with type 4. Because a
 * StateFlow never completes, invoke suspends until it is cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class ObserveLoadingCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend operator fun invoke() {
        with(activity) {
            viewModel.loadingFlow.collect(
                EnhanceFlowCollector(
                    activity = this,
                    type = 4
                )
            )
        }
    }
}
