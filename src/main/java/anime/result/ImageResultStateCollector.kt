/*
 * Passes every state from the view model's result flow to a single ResultUiUpdater, created once
 * in fragment mode 0.
 */
package anime.result

import kotlinx.coroutines.flow.collectLatest

class ImageResultStateCollector(private val fragment: AnimeImageResultFragment) {

    suspend fun collect() {
        fragment.viewModel.resultState.collectLatest(ResultUiUpdater(fragment, 0)::invoke)
    }
}
