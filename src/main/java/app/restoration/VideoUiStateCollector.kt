/*
 * Collects the fragment view model's state with collectLatest, handing each value to a
 * VideoUiStateHandler for that fragment; it suspends while collection lasts.
 */
package app.restoration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class VideoUiStateCollector(private val fragment: VideoResultStateCollector) {
    suspend fun invoke(scope: CoroutineScope) {
        val state = fragment.viewModel.state
        val handler = VideoUiStateHandler(fragment)
        state.collectLatest(handler)
    }
}
