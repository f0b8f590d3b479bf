/*
 * Tracks one video-enhance task as a StateFlow copied from the repository's task flow, and polls
 * the server for the task's status once its video is uploaded. The constructor copies each
 * non-null repository task into taskState, and each emission of taskState calls startTaskCheck.
 * startTaskCheck keeps at most one polling coroutine in uploadJob. fetchTaskFromId submits the
 * task, waits for its upload work to finish, then calls observeEnhanceWork. cancelProcess stops
 * both coroutines, cancels the upload work and resets the task. Poll results are written back
 * through the repository, so they reach taskState through the constructor's collector.
 */
package app.video.enhancer

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.base.SubscriptionViewModel
import network.AppPreferences as EnhanceService
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import data.LocalImageDataSource as VideoRepository
import app.network.safeApiCall
import core.AppContext
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.SubscriptionRepository
import java.util.UUID

class EnhanceVideoViewModel : SubscriptionViewModel
{
    constructor(
        application: Context,
        enhanceService: EnhanceService,
        imageUtils: ImageUtils,
        videoRepository: VideoRepository,
        repository: SubscriptionRepository
    ) : super(imageUtils, repository, application, enhanceService)
    {
        this.videoRepository = videoRepository
        this.appPreferences = enhanceService
        taskState = MutableStateFlow(EnhanceVideoTask())
        taskStateFlow = taskState.asStateFlow()
        // Null tasks from the repository are dropped, so taskState keeps its last value.
        viewModelScope.launch {
            videoRepository.enhanceVideoTask.collect { task ->
                if (task != null) {
                    taskState.value = task
                }
            }
        }
        viewModelScope.launch {
            // Each new task value tries again to start polling; startTaskCheck does nothing while
            // a poll is running or before the video is uploaded.
            taskState.collect { startTaskCheck() }
        }
    }

    // Runs one poll step. It returns true only on an error result, which ends the polling loop; a
    // success or any other result returns false so polling goes on. A success that arrives after
    // the task is completed changes nothing.
    suspend fun fetchTaskStatus(): Boolean {
        val result = safeApiCall { videoRepository.getEnhanceVideoTask(currentTaskId()) }
        if (result is CustomResult.Success) {
            val data = result.data
            if (!taskState.value.isCompleted) {
                val downloadUrl = data.downloadUrl
                // A non-blank download URL means the server has finished; otherwise the status and
                // progress are merged into the current task.
                val task = if (downloadUrl != null && !downloadUrl.isBlank()) {
                    taskState.value.toCompletedTask(downloadUrl)
                } else {
                    // progress values below 20 are ignored and the last known progress is kept
                    taskState.value.copy(
                        enhancePath = data.downloadUrl,
                        progress = data.progress?.takeIf { it >= 20 } ?: taskState.value.progress,
                        status = data.status
                    )
                }
                // The update goes to the repository, not to taskState, and comes back through the
                // constructor's collector.
                videoRepository.updateEnhanceVideoTask(task)
            }
        } else if (result is CustomResult.Error) {
            return true
        }
        return false
    }

    // Polls every taskCheckInterval seconds (default 10) for at most taskCheckRepeatTime attempts
    // (default 100); with the defaults, 100 × 10 s gives up after about 1000 s. Nothing starts
    // without a non-blank task id and an uploaded video.
    fun startTaskCheck() {
        val repeatCount = AppConfig.getEnhanceVideoConfig().taskCheckRepeatTime ?: 100
        if (!currentTaskId().isBlank() && taskState.value.isVideoUploaded) {
            if (!AppUtils.orFalse(uploadJob?.isActive)) {
                val intervalMillis = ((AppConfig.getEnhanceVideoConfig().taskCheckInterval ?: 10) * 1000).toLong()
                uploadJob?.cancel()
                uploadJob = viewModelScope.launch(Dispatchers.IO) {
                    for (attempt in 0 until repeatCount) {
                        // Stops once the task is completed or a poll step returned an error.
                        if (taskState.value.isCompleted || fetchTaskStatus()) break
                        delay(intervalMillis)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        uploadJob?.cancel()
    }

    fun currentTaskId(): String = taskState.value.taskId

    // Starts observing the task result in the repository, then cancels the upload work by id,
    // preferring the id kept in memory over the one stored on the task.
    suspend fun observeEnhanceWork() {
        videoRepository.observeTaskResult(currentTaskId())
        val requestId = localVideoUuid
            ?: taskState.value.uploadedVideoLocalUUID?.let(UUID::fromString)
        if (requestId != null) {
            WorkManager.getInstance(AppContext.get()).cancelWorkById(requestId)
        }
    }

    internal val taskState: MutableStateFlow<EnhanceVideoTask>
    val taskStateFlow: StateFlow<EnhanceVideoTask>

    internal val videoRepository: VideoRepository

    internal val appPreferences: EnhanceService

    // Id of the upload work enqueued by retrySaveJob; while it is null, the id stored on the task
    // is used.
    internal var localVideoUuid: UUID? = null


    // Holds the polling coroutine started by startTaskCheck.
    @JvmField internal var uploadJob: Job? = null

    // Holds the coroutine started by fetchTaskFromId, which is exposed as processingJob.
    @JvmField internal var workJob:   Job? = null




    /** Submits the task and its upload work; once that ends, the task starts the polling. */
    fun fetchTaskFromId() {
        workJob = viewModelScope.launch {
            uploadTaskCoroutine(UUID.randomUUID().toString())
            // Waits until the task has an upload work id or has failed; a failed task has no id,
            // so the coroutine ends there.
            val request = taskState.first { it.uploadedVideoLocalUUID != null || it.isFailedAITask() }
                .uploadedVideoLocalUUID ?: return@launch
            // Suspends until WorkManager reports the upload work in a finished state (succeeded,
            // failed or cancelled); null work infos are skipped.
            WorkManager.getInstance(AppContext.get()).getWorkInfoByIdFlow(UUID.fromString(request))
                .filterNotNull().first { it.state.isFinished }
            observeEnhanceWork()
        }
    }

    // Lets callers such as the result handler check whether a submission is still running.
    val processingJob: Job?
        get() = workJob

    fun resetUiState() = setLoading(false)

    /** The submission, its upload and the polling stop, and the task is forgotten. */
    suspend fun cancelProcess() {
        workJob?.cancel()
        uploadJob?.cancel()
        (localVideoUuid ?: taskState.value.uploadedVideoLocalUUID?.let(UUID::fromString))
            ?.let { WorkManager.getInstance(AppContext.get()).cancelWorkById(it) }
        videoRepository.resetTask(currentTaskId())
    }
}
