/*
 * Runs one crop as a suspend block on the crop view model. It first shows a finishing progress
 * state, then crops the bitmaps from applyPrompt and applyNegativePrompt and saves each one. The
 * bitmaps, the rectangle and both paths are published in a single update. Any failure other than
 * cancellation clears the progress and sends an API error whose action retries with the same
 * rectangle.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import error.BackgroundSelection
import error.ErrorInfo
import error.ErrorKind
import ixvelio.app.remove.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Done on the crop screen: crops the photo and its mask to [cropRect], saves both and puts them into uiState. */
class CropCoroutine(private val cropRect: Rect, private val viewModel: CropViewModel) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // uiState is exposed read-only, so this cast requires it to be a MutableStateFlow
        // underneath.
        val uiState = viewModel.uiState as MutableStateFlow<CropUiModel>
        // Mask 63 keeps every field but progressLoading; mask 1 keeps only the ratios.
        uiState.update { CropUiModel.copy(it, null, null, null, null, null, null, BackgroundSelection(R.string.popup_loading_finishing), 63) }
        try {
            val bitmap = cropBitmap(viewModel, applyPrompt(viewModel) as Bitmap, cropRect)
            val mask = cropBitmapAlt(viewModel, applyNegativePrompt(viewModel) as Bitmap, cropRect)
            val bitmapPath = editBitmap(viewModel, bitmap) as String?
            val maskPath = maskBitmap(viewModel, mask) as String?
            uiState.update { CropUiModel.copy(it, null, bitmap, mask, cropRect, bitmapPath, maskPath, null, 1) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends as cancelled rather than showing an
            // error.
            throw e
        } catch (e: Exception) {
            uiState.update { CropUiModel.copy(it, null, null, null, null, null, null, null, 63) }
            viewModel.sendError(ErrorInfo(ErrorKind.API, null, CropBitmap(cropRect)))
        }
    }
}
