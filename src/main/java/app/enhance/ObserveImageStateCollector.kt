/*
 * Feeds each new non-null counter value from the activity's view model to FaceCountUpdater.
 * Repeated values are skipped, and a newer value cancels an update still running.
 */
package app.enhance

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class ObserveImageStateCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend operator fun invoke() {
        with(activity) {
            viewModel.counter.filterNotNull().distinctUntilChanged().collectLatest { value ->
                FaceCountUpdater(activity, null).invoke(value, null)
            }
        }
    }
}
