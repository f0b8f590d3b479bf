/*
 * Keeps the video enhance tasks: stored rows go through TaskDao, remote calls go through
 * AppPreferences, and the enhanceVideoTask state flow holds the task that screens observe.
 * updateEnhanceVideoTask and observeTaskResult push a task into that flow. resetTask deletes a row
 * and clears the flow only when the flow held that task. saveTask and the two mark functions hand
 * this source to top-level functions in app.imagesave.
 */
package data

import android.app.Application
import cs.TaskDao
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase
import network.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import storage.FileCopier
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/** The video enhance tasks on this device, kept in IxveLioDatabase. */
class LocalImageDataSource(
    val application: Application,
    val appPreferences: AppPreferences,
    val fileCopier: FileCopier,
    val database: IxveLioDatabase,
) {
    /**
     * Fetched from the database on each access rather than stored in a field.
     */
    val taskDao: TaskDao get() = database.taskDao()

    suspend fun saveTask(task: EnhanceVideoTask) = app.imagesave.saveTask(this, task)

    /** A refused upload throws, as a failed API call does. */
    suspend fun uploadFile(url: String, file: File) {
        val response = appPreferences.uploadFile(url, file.asRequestBody("video/mp4".toMediaType()))
        // Any response outside the 2xx range becomes an HttpException that carries the response.
        if (!response.isSuccessful) throw HttpException(response)
    }

    suspend fun markTaskCompleted(taskId: String) = app.imagesave.markTaskCompleted(this, taskId)

    suspend fun markTaskFailed(taskId: String) = app.imagesave.markTaskFailed(this, taskId)

    suspend fun clearUploads() {
        // Keeps the tasks whose isValidToShow is true and deletes each of the others by its
        // taskId, with one delete call per task.
        taskDao.getTasks().filterNot { it.isValidToShow() }.forEach { taskDao.delete(it.taskId) }
    }

    val enhanceVideoTask = MutableStateFlow<EnhanceVideoTask?>(null)

    suspend fun getEnhanceVideoTask(taskId: String) = appPreferences.fetchTask(taskId)

    suspend fun updateEnhanceVideoTask(task: EnhanceVideoTask) {
        // The task is stored first and then published, so if saveTask throws, the flow keeps its
        // old value.
        saveTask(task)
        enhanceVideoTask.value = task
    }

    /** Shows the stored task, as the upload worker and the push left it. */
    suspend fun observeTaskResult(taskId: String) {
        // A missing row leaves the flow unchanged rather than setting it to null.
        taskDao.getTask(taskId)?.also { enhanceVideoTask.value = it }
    }

    suspend fun resetTask(taskId: String) {
        taskDao.delete(taskId)
        // The flow is cleared only when it shows the deleted task, so a different task on screen
        // stays.
        if (enhanceVideoTask.value?.taskId == taskId) enhanceVideoTask.value = null
    }

    suspend fun updateTask(task: EnhanceVideoTask) = updateEnhanceVideoTask(task)

    /**
     * Looks up the stored task whose enhancePath equals url and downloads by that task's taskId;
     * first throws NoSuchElementException when no task matches.
     */
    suspend fun fetchEnhancedVideo(url: String): ResponseBody =
        appPreferences.downloadEnhancedVideo(taskDao.getTasks().first { it.enhancePath == url }.taskId)

    suspend fun downloadVideo(body: ResponseBody): File = withContext(Dispatchers.IO) {
        val file = File(application.filesDir, "enhanced_${System.currentTimeMillis()}.mp4")
        // use closes both streams, even when the copy throws.
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }
}
