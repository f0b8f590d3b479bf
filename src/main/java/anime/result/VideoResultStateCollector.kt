/*
 * For each emitted result state, builds a new AnimeImageBinder for the video fragment and invokes
 * it with that state.
 */
package anime.result

import kotlinx.coroutines.flow.collectLatest

class VideoResultStateCollector(private val fragment: AnimeVideoResultFragment) {

    suspend fun collect() {
        fragment.viewModel.resultState.collectLatest { state ->
            AnimeImageBinder(fragment, null).invoke(state, null)
        }
    }
}
