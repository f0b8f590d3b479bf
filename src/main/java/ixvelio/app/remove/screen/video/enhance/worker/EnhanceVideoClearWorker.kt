/*
 * Deletes the stored uploads through the injected LocalImageDataSource, running the call on the IO
 * dispatcher and reporting success once clearUploads returns.
 */
package ixvelio.app.remove.screen.video.enhance.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import data.LocalImageDataSource as UploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EnhanceVideoClearWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val uploadRepository by inject<UploadRepository>()

    override suspend fun doWork(): Result {
        withContext(Dispatchers.IO) { uploadRepository.clearUploads() }
        return Result.success()
    }
}
