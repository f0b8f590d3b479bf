/*
 * Downloads the enhanced video for a task id while a downloading state is shown. It saves the data
 * on success, shows DownloadError on error, and resets the UI state in every case.
 */
package app.video.enhancer

import app.onboarding.UiHelpers
import app.ui.state.LoadingState
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun VideoEnhancerViewModel.startDownload(taskId: String) {
    uiState.update { LoadingState(R.string.exo_download_downloading) }
    val response = UiHelpers.safeApiCall { enhanceService.downloadEnhancedVideo(taskId) }
    when (response) {
        is CustomResult.Success -> {
            saveDownloadedVideo(response.data)
        }
        is CustomResult.Error -> {
            showError(DownloadError)
        }
        else -> Unit
    }
    resetUiState()
}
