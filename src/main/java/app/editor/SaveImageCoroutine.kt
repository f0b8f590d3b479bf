package app.editor

import error.BackgroundIdle
import error.BackgroundLoading
import error.BackgroundStateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun EditorViewModel.saveImageCoroutine() {
    // Loading is shown before the IO work starts.
    _backgroundState.update { BackgroundLoading(false) }
    val saveResult =
        withContext(Dispatchers.IO) {
            loadAndSaveBitmap()
        }
    if (saveResult != null) {
        saveUiState.update {
            it.copy(
                saveResult = saveResult,
                showSaveDonePopup = true,
            )
        }
    } else {
        // A null result means the save failed, so the background state is reset to default data.
        updateBackgroundState(BackgroundStateData())
    }
    // Idle is set after both success and failure; an exception from the save skips it.
    _backgroundState.update { BackgroundIdle }
}
