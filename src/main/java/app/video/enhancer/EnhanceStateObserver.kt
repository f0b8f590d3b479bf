/*
 * Collects the repository state flow, with its upstream on the IO dispatcher; whenever it emits
 * Ready while the view model's task is still PENDING, task-status polling starts, and other states
 * are ignored.
 */
package app.video.enhancer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import ixvelio.app.remove.network.model.EnhanceVideoTask

class EnhanceStateObserver(private val viewModel: EnhanceVideoViewModel) {
    suspend fun run() {
        viewModel.videoRepository.observeState().flowOn(Dispatchers.IO).collect { state ->
            when (state) {
                is EnhanceState.Ready -> {
                    if (viewModel.taskState.value.status == EnhanceVideoTask.Status.PENDING) {
                        viewModel.pollTaskStatus()
                    }
                }
                else -> {}
            }
        }
    }
}
