/*
 * Mirrors ScanTextCoroutine for wires but skips the local detection and network checks.
 * ScanWireJob runs on the IO dispatcher, its session id fills textPrompt if that is still unset,
 * and its mask becomes both wirePrompt and the decoded wireMask preview. Because both scans write
 * wirePrompt, whichever succeeded last supplies the erase regions.
 */
package app.editor2

import app.imagesave.ScanWireJob
import app.onboarding.UiHelpers
import app.removeobject.AutoAiMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class ScanWireCoroutine(
    private val viewModel: EditorViewModel
) {
    suspend fun scan() {

        viewModel.uiState8.update {
            it.copy(loadingMessage = R.string.remove_wire_scanning_message)
        }

        val textPrompt = viewModel.textPrompt
        val result = withContext(Dispatchers.IO) {
            // textPrompt may still be null on the first scan of a session.
            ScanWireJob(textPrompt, viewModel.bitmapStore,)
        }

        when (result) {
            is CustomResult.Success -> {

                val data = result.data
                val backgroundImage = data.sessionId
                if(viewModel.textPrompt == null)
                {viewModel.textPrompt = backgroundImage}
                viewModel.wirePrompt = data.mask

                viewModel.uiState8.update {
                    it.copy(
                        wireMask = data.mask?.takeIf { it.isNotEmpty() }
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
                    // Failure shows both the empty state and the error, so the empty layout
                    // appears as well.
                    it.copy(
                        hasNoObjectDetected = true,
                        hasError = true,
                        loadingMessage = null
                    )
                }
            }
        }
    }
}
