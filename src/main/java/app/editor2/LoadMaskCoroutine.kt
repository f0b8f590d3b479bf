/*
 * Builds the export image by combining the current bitmap with the mask saved by the last erase,
 * running the composition on the IO dispatcher. The result lands in uiState8 as either hasError or
 * an exportUri, which the UI updater turns into finishing the activity.
 */
package app.editor2

import app.imagesave.composeMaskedUri as ComposeMaskedUriJob
import app.removeobject.QualityLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import mask.MaskParser

class LoadMaskCoroutine(
    private val viewModel: EditorViewModel
) {
    suspend fun load() {
        // Zero shows the loading dialog with an empty message.
        viewModel.uiState8.update { it.copy(loadingMessage = 0) }

        val bitmap = viewModel.bitmapFlow.value

        val maskBitmap = MaskParser.parse(viewModel.lastRequest.orEmpty())

        val quality = QualityLevel.BEST

        val uri = withContext(Dispatchers.IO) {
            ComposeMaskedUriJob(
                bitmapStore = viewModel.bitmapStore,
                bitmap = bitmap,
                maskBitmap = maskBitmap,
                quality = quality,
                font = null
            )
        }

        if (uri == null) {
            viewModel.uiState8.update {
                it.copy(hasError = true, loadingMessage = null)
            }
        } else {
            viewModel.uiState8.update {
                it.copy(hasError = false, loadingMessage = null,exportUri = uri)
            }
        }
    }
}
