/*
 * Passes each value of the view model's stateFlow to EnhanceFlowCollector with type 3, suspending
 * until the collecting coroutine is cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class ObserveStateFlowCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend operator fun invoke() {
        with(activity) {
            viewModel.stateFlow.collect(
                EnhanceFlowCollector(
                    activity = this,
                    type = 3
                )
            )
        }
    }
}
