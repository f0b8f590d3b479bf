/*
 * Sends the quality request for a video and merges the reply into taskState. On success the task
 * gets the server id, signed URL, creation time and status at progress 5. It is then saved and
 * uploads are cleared on IO, and a retry-save job starts; on error the task is marked failed.
 */
package app.video.enhancer

import androidx.lifecycle.viewModelScope
import app.network.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult

suspend fun EnhanceVideoViewModel.uploadTaskCoroutine(videoId: String) {
    val result = safeApiCall { submitQualityCoroutine(videoId) }
    if (result is CustomResult.Success) {
        val task2 = taskState.value.copy(
            taskId = result.data.taskId.orEmpty(),
            signedUrl = result.data.signedUrl,
            progress = 5,
            createdAt = result.data.createdAt,
            status = result.data.status
        )
        taskState.value = task2

        taskState.value.run {
            withContext(Dispatchers.IO) {
                videoRepository.saveTask(this@run)
            }
            withContext(Dispatchers.IO) {
                videoRepository.clearUploads()
            }
        }
        // Launched, not awaited, so this function returns without waiting for the retry job.
        viewModelScope.launch {
            retrySaveJob()
        }
    } else if (result is CustomResult.Error) {
        taskState.value = taskState.value.toFailedTask()
    }
}
