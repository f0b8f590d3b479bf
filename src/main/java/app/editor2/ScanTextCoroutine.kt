/*
 * Scans the current bitmap for text. A local detection check runs first; then, if text may be
 * present and the network is up, ScanTextJob is called on the IO dispatcher. Its mask is kept as
 * wirePrompt, the regions EraseObjectCoroutine later erases, and is also decoded into
 * uiState8.textMask for the preview. Each failure path ends by setting a flag in uiState8.
 */
package app.editor2

import app.imagesave.ScanTextJob
import app.onboarding.UiHelpers
import app.removeobject.AutoAiMode
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class ScanTextCoroutine(
    private val viewModel: EditorViewModel
) {
    suspend fun scan() {
        val success = withContext(Dispatchers.IO) {
            // A false answer ends the scan before any network call; DetectTextCoroutine returns
            // false only when its engine finds no text.
            DetectTextCoroutine(viewModel).detect()
        }

        if (!success) {
            viewModel.uiState8.update { it.copy(hasNoObjectDetected = true) }
            return
        }

        if (!AppUtils.isNetworkAvailable(viewModel.context)) {
            // Unlike the erase path, no error is reported here; only hasError is set.
            viewModel.uiState8.update { it.copy(hasError = true) }
            return
        }

        viewModel.uiState8.update {
            it.copy(loadingMessage = R.string.remove_text_scanning_message)
        }

        val textPrompt = viewModel.textPrompt

        val result = withContext(Dispatchers.IO) {
            ScanTextJob(
                inputBackgroundImage = textPrompt,
                bitmapStore =viewModel.bitmapStore,
            )
        }

        when (result) {
            is CustomResult.Success -> {

                val data = result.data
                val backgroundImage = data.sessionId

                if (viewModel.textPrompt == null) {viewModel.textPrompt = backgroundImage}
                viewModel.wirePrompt = data.mask

                viewModel.uiState8.update {
                    it.copy(
                        textMask = data.mask?.takeIf { it.isNotEmpty() }
                            ?.let { UiHelpers.decodeBase64Image(viewModel.context, it) },
                        hasNoObjectDetected = !data.isObjectDetected,
                        loadingMessage = null,
                        shouldShowSuggestionMessage = data.isObjectDetected
                    )
                }
            }

            is CustomResult.Error -> {

                viewModel.reportError(result.errorCode, AutoAiMode.INSTANCE)

                viewModel.uiState8.update {
                    it.copy(
                        hasError = true,
                        loadingMessage = null
                    )
                }
            }
        }
    }
}
