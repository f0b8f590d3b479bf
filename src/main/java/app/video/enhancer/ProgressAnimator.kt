/*
 * Counts the displayed progress up one point at a time toward the task's progress, then swaps in
 * the whole task; every write retries compareAndSet until it lands, so a concurrent change isn't
 * overwritten.
 */
package app.video.enhancer

import ixvelio.app.remove.network.model.EnhanceVideoTask

class ProgressAnimator(private val viewModel: EnhanceVideoViewModel, private val task: EnhanceVideoTask) {
    suspend fun run() {
        // Smooth out the progress counting effect
        val startProgress = viewModel.taskState.value.progress
        // Capped at 99; only the final state swap below can carry a higher value.
        val endProgress = minOf(task.progress, 99)

        val diff = endProgress - startProgress
        if (diff > 0) {
            // One second per 5 points, capped at 5s: a diff of 20 gives 4000ms, or 200ms per step;
            // a diff of 3 gives 0ms, so there is no pause.
            val durationMillis = minOf(5000L, maxOf(0, diff) / 5 * 1000L)
            val delayMillis = durationMillis / diff

            for (i in startProgress + 1..endProgress) {
                updateProgress(i)
                kotlinx.coroutines.delay(delayMillis)
            }
        }
        
        // Final status update
        while (true) {
            val oldValue = viewModel.taskState.value
            if (viewModel.taskState.compareAndSet(oldValue, task)) {
                break
            }
        }
    }

    private fun updateProgress(p: Int) {
        while (true) {
            val oldValue = viewModel.taskState.value
            if (viewModel.taskState.compareAndSet(oldValue, oldValue.copy(progress = p))) {
                break
            }
        }
    }
}
