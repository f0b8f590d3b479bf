/*
 * Collects the RestorationActivity view model's state with collectLatest, applying each value
 * through UiUpdateFunction kind 0; the call suspends for as long as collection continues.
 */
package app.restoration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.restore.RestorationActivity

class RestorationStateCollector(private val activity: RestorationActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        val state = activity.viewModel().state
        val updateUi = UiUpdateFunction(activity, 0)
        state.collectLatest(updateUi)
    }
}
