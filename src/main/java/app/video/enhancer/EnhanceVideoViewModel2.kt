/*
 * Holds the state of one video enhancement task and carries it through its last steps. Task
 * updates arrive through handleTaskUpdate. downloadResult and setTaskImagePath fetch the finished
 * video from its remote path and store it locally, and saveEnhancedVideo copies that local file
 * out and publishes a SaveImageResult. Every step reads taskState.value, so enhancePath holds the
 * remote URL before the download and the local path after it. Screen changes and errors both go
 * through sendEvent, which splits them between the base class's error channel and screenEvents.
 */
package app.video.enhancer

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.SubscriptionViewModel
import app.base.saveCounterUpdater
import app.imagesave.ImageUtils as AppPreferences2
import data.LocalImageDataSource as EnhanceRepository
import network.AppPreferences as EditorRepository
import error.BackgroundEvent
import error.GenericError
import error.NetworkError as NoInternetError
import kotlinx.coroutines.flow.MutableSharedFlow
import premium.ScreenMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import util.SnapEditPrefs
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.SubscriptionRepository
import app.util.isNetworkAvailable

class EnhanceVideoViewModel2(
    private val context: Context,
    editorRepository: EditorRepository,
    prefs: AppPreferences2,
    val repository: EnhanceRepository,
    subscriptionRepository: SubscriptionRepository
) : SubscriptionViewModel(prefs, subscriptionRepository, context, editorRepository) {

    val taskState = MutableStateFlow(EnhanceVideoTask())
    val task: StateFlow<EnhanceVideoTask> = taskState.asStateFlow()

    val saveResultState = MutableStateFlow<SaveImageResult?>(null)
    val saveResult: StateFlow<SaveImageResult?> = saveResultState.asStateFlow()

    fun handleTaskUpdate(task: EnhanceVideoTask) {
        when (task.isFailedAITask) {
            true -> {
                // A failed task is dropped and the screen goes back to quality selection.
                viewModelScope.launch {
                    repository.resetTask(task.taskId)
                    taskState.update {
                        // The new task keeps only quality and originPath; its taskId is empty and
                        // every other field takes its default.
                        EnhanceVideoTask(
                            taskId = "",
                            quality = task.quality,
                            originPath = task.originPath
                        )
                    }
                    sendEvent(ScreenMode.SELECT_QUALITY)
                }
            }
            false -> {
                taskState.update { task }
            }
        }
    }

    // Stores the downloaded video and records its local path on the task.
    suspend fun setTaskImagePath(body: ResponseBody) {
        try {
            val path = repository.downloadVideo(body)
            // The copy is built from taskState.value before update runs, so a change made to
            // taskState between these two lines is overwritten.
            val updatedTask = taskState.value.copy(enhancePath = path.path)
            taskState.update { updatedTask }
            // If downloadVideo or updateTask throws, the error becomes a GenericError here and
            // never reaches the catch in downloadResult.
            repository.updateTask(updatedTask)
        } catch (e: Exception) {
            sendEvent(GenericError())
        }
    }

    var downloadJob: Job? = null

    fun downloadResult() {
        if (task.value.isResultVideoDownloaded()) {
            return
        }

        // enhancePath doubles as the download URL; a null or blank path ends the call without
        // sending any event.
        val url = task.value.enhancePath?.takeIf { it.isNotBlank() } ?: return

        if (!context.isNetworkAvailable) {
            sendEvent(NoInternetError())
            return
        }

        // Each call replaces downloadJob without cancelling a job that may still be running.
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setTaskImagePath(repository.fetchEnhancedVideo(url))
            } catch (e: Exception) {
                sendEvent(GenericError())
            }
        }
    }

    fun saveEnhancedVideo() {
        // Without a path nothing happens, and loading is never switched on.
        val enhancePath = taskState.value.enhancePath ?: return

        viewModelScope.launch {
            setLoading(true)

            try {
                // Example: "/files/out/video_1.mp4" gives the filename "video_1.mp4".
                val filename = enhancePath.split("/").last()
                val sourcePath = repository.fileCopier.copyVideo(enhancePath, filename)
                val savePath = Uri.parse(sourcePath)

                saveResultState.update {
                    // The same Uri fills both fields of the result.
                    SaveImageResult(savePath, savePath)
                }

                repository.resetTask(taskState.value.taskId)
                trackPurchase("enhance_video")

                // Reads the stored count and writes it back one higher under
                // SAVED_ENHANCE_VIDEO_COUNT; for example, 2 becomes 3.
                val savedCount = SnapEditPrefs.getSavedEnhanceVideoCount() + 1
                SnapEditPrefs.putInt(
                    context = IxveLioApplication.instance,
                    value = savedCount,
                    key = "SAVED_ENHANCE_VIDEO_COUNT"
                )
            } catch (e: Exception) {
                sendEvent(GenericError())
            }

            // Runs after success and after a caught exception alike, so the loading state set at
            // the start is cleared in both cases.
            resetUiState()
        }
    }

    /** Back to the quality choice. */
    val screenEvents = MutableSharedFlow<ScreenMode>(extraBufferCapacity = 1)

    fun sendEvent(event: Any) {
        // BackgroundEvent values go to the base class's sendError, and anything else is cast to
        // ScreenMode and offered with tryEmit. tryEmit never suspends and drops the event when the
        // single buffer slot is still full.
        if (event is BackgroundEvent) sendError(event) else screenEvents.tryEmit(event as ScreenMode)
    }

    /**
     * Delegates to saveCounterUpdater with the tool name; saveEnhancedVideo passes
     * "enhance_video".
     */
    suspend fun trackPurchase(tool: String) = saveCounterUpdater(tool)

    fun resetUiState() = setLoading(false)
}
