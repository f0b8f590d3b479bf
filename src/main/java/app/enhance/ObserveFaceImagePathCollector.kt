/*
 * Collects the view model's result-file path for as long as the calling coroutine lives, handing
 * each value to EnhanceFlowCollector with type 2.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class ObserveFaceImagePathCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend operator fun invoke() {
        with(activity) {
            viewModel.faceImagePath.collect(
                EnhanceFlowCollector(
                    activity = this,
                    type = 2
                )
            )
        }
    }
}
