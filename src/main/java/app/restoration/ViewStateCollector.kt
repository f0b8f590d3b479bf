/*
 * Collects the shared view model's state for RestorationImageResultFragment and applies each value
 * through UiUpdateFunction kind 1, which updates the before/after slider.
 */
package app.restoration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ViewStateCollector(private val fragment: RestorationImageResultFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        val state = fragment.viewModel.state
        val updateUi = UiUpdateFunction(fragment, 1)
        state.collectLatest(updateUi)
    }
}
