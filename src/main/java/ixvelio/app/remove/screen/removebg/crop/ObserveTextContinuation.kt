package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects CropViewModel.uiState, restarting the crop job in [scope] for each state */
internal suspend fun observeText(fragment: CropImageFragment, scope: CoroutineScope) {
    fragment.viewModel.uiState.collectLatest { state ->
        fragment.cropJob?.cancel()
        fragment.cropJob = scope.launch {
            fragment.render(state)
        }
    }
}
