/*
 * Collects distinct task-state changes through uj.b0_2.W and ignores each value.
 */
package app.video.enhancer

import kotlinx.coroutines.flow.distinctUntilChanged

class TaskStateCollector(private val viewModel: EnhanceVideoViewModel) {
    suspend fun run() {
        uj.b0_2.W(viewModel.taskStateFlow.distinctUntilChanged()).collect { state ->
        }
    }
}
