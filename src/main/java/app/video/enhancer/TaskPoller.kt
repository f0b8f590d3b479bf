/*
 * Calls fetchTaskStatus up to maxAttempts times, intervalMillis apart, stopping once the task is
 * completed or a fetch returns true; a maxAttempts of 0 or less fetches nothing.
 */
package app.video.enhancer

class TaskPoller(private val maxAttempts: Int, private val viewModel: EnhanceVideoViewModel, private val intervalMillis: Long) {
    suspend fun run() {
        var attempts = 0
        while (attempts < maxAttempts) {
            if (viewModel.taskState.value.isCompleted()) {
                break
            }
            if (viewModel.fetchTaskStatus()) {
                break
            }
            kotlinx.coroutines.delay(intervalMillis)
            attempts++
        }
    }
}
