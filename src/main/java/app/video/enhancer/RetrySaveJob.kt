/*
 * Enqueues a new upload of the task's original video to EnhanceVideoUploadWorker. The new work id
 * is stored on the task through the repository and kept in localVideoUuid before the work is
 * enqueued, so fetchTaskFromId and cancelProcess can find it.
 */
package app.video.enhancer

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import core.AppContext
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker

internal suspend fun EnhanceVideoViewModel.retrySaveJob() {
    val currentTask = taskState.value

    val uploadWorker =
        OneTimeWorkRequestBuilder<EnhanceVideoUploadWorker>()

    // A missing path or signed URL is sent as an empty string rather than being left out.
    uploadWorker.setInputData(workDataOf(
        "path" to taskState.value.originPath.orEmpty(),
        "task_id" to currentTask.taskId,
        "url" to currentTask.signedUrl.orEmpty()
    ))

    val workManager = WorkManager.getInstance(AppContext.get())
    val saveRequest = uploadWorker.build()
    val taskState1 = this.taskState.value.copy(uploadedVideoLocalUUID = saveRequest.id.toString())
    videoRepository.updateEnhanceVideoTask(taskState1)
    localVideoUuid = saveRequest.id
    workManager.enqueue(saveRequest)
}
