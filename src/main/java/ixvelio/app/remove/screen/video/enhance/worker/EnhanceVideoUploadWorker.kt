/*
 * Uploads one file for a task and records the outcome. doWork reads task_id, path and url from the
 * input data and uploads the file at the URI's path through safeApiCall. It then marks the task
 * completed or failed on the IO dispatcher and returns the matching Result.
 */
package ixvelio.app.remove.screen.video.enhance.worker

import android.content.Context
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import data.LocalImageDataSource as UploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ixvelio.app.remove.network.model.CustomResult
import app.network.safeApiCall
import java.io.File

class EnhanceVideoUploadWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val uploadRepository by inject<UploadRepository>()

    override suspend fun doWork(): Result {
        // Each missing key ends the work with failure before any upload is attempted or any task
        // state is written.
        val taskId = inputData.getString("task_id") ?: return Result.failure()
        val uri = inputData.getString("path")?.toUri() ?: return Result.failure()
        val uploadUrl = inputData.getString("url") ?: return Result.failure()
        val file = File(uri.path ?: "")
        // safeApiCall wraps the upload so that its outcome arrives as a CustomResult, and the when
        // below branches on Success or Error.
        val result = safeApiCall { uploadRepository.uploadFile(uploadUrl, file) }
        val uploadRepo = uploadRepository
        return when (result) {
            is CustomResult.Success -> {
                withContext(Dispatchers.IO) { uploadRepo.markTaskCompleted(taskId) }
                Result.success()
            }

            is CustomResult.Error -> {
                withContext(Dispatchers.IO) { uploadRepo.markTaskFailed(taskId) }
                Result.failure()
            }
        }
    }

}
