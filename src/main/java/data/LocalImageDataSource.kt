package data

import android.app.Application
import cs.TaskDao
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase
import network.AppPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import storage.FileCopier
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The video enhance tasks on this device: kept in IxveLioDatabase, their videos uploaded to the
 * task's signed URL.
 */
class LocalImageDataSource(
    val application: Application,
    val appPreferences: AppPreferences,
    val fileCopier: FileCopier,
    val database: IxveLioDatabase,
) {
    val taskDao: TaskDao get() = database.taskDao()

    suspend fun saveTask(task: EnhanceVideoTask) = taskDao.update(task)

    /** Sends the file to the signed URL; a refused upload throws, as a failed API call does. */
    suspend fun uploadFile(url: String, file: File) {
        val response = appPreferences.uploadFile(url, file.asRequestBody("video/mp4".toMediaType()))
        if (!response.isSuccessful) throw HttpException(response)
    }

    /** The task's video is on the server: polling for its result may start. */
    suspend fun markTaskCompleted(taskId: String) {
        taskDao.getTask(taskId)?.also { task ->
            taskDao.update(task.copy(uploadedVideoAt = System.currentTimeMillis()))
        }
    }

    suspend fun markTaskFailed(taskId: String) {
        taskDao.getTask(taskId)?.also { task ->
            taskDao.update(task.toFailedTask())
        }
    }

    /** Forgets the tasks that can no longer be shown. */
    suspend fun clearUploads() {
        taskDao.getTasks().filterNot { it.isValidToShow() }.forEach { taskDao.delete(it.taskId) }
    }

    /** The task on show in the video enhancer: the last one stored or loaded here. */
    val enhanceVideoTask = MutableStateFlow<EnhanceVideoTask?>(null)

    suspend fun getEnhanceVideoTask(taskId: String) = appPreferences.fetchTask(taskId)

    suspend fun updateEnhanceVideoTask(task: EnhanceVideoTask) {
        saveTask(task)
        enhanceVideoTask.value = task
    }

    /** Shows the stored task, as the upload worker and the push left it. */
    suspend fun observeTaskResult(taskId: String) {
        taskDao.getTask(taskId)?.also { enhanceVideoTask.value = it }
    }
}
