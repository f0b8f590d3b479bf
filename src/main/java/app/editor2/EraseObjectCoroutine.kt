/*
 * Sends the current bitmap and the regions found by an earlier scan to EraseObjectJob off the main
 * thread, then stores the edited bitmap, session id and returned mask in the view model. uiState8
 * shows a loading message while the job runs and ends either with undo enabled or with the error
 * reported. Without network nothing is sent.
 */
package app.editor2

import app.imagesave.EraseObjectJob
import app.removeobject.RemoveMode
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class EraseObjectCoroutine(
    private val viewModel: EditorViewModel
) {
    suspend fun erase() {
        if (!AppUtils.isNetworkAvailable(viewModel.context)) {
            viewModel.reportError(1600, RemoveMode.INSTANCE)
            return
        }

        viewModel.uiState8.update {
            it.copy(loadingMessage = R.string.popup_loading_remove_objects)
        }

        val bitmap = viewModel.bitmapFlow.value

        val textPrompt = viewModel.textPrompt.orEmpty()

        val txtMask = viewModel.textPrompt.orEmpty()
        val wireRegions = viewModel.wirePrompt

        // The scanned mask regions go into exactly one slot: wireRect in wire mode and textRect
        // when isTextRemoval() is true. For example, text mode with a non-empty wirePrompt gives
        // textRect = wirePrompt and wireRect = null. Null or empty regions leave both slots null.
        val wireRect =
            if (viewModel.isTextRemoval() || wireRegions.isNullOrEmpty()) null else wireRegions

        val textRect =
            if (!viewModel.isTextRemoval() || wireRegions.isNullOrEmpty()) null else wireRegions

        val result = withContext(Dispatchers.IO) {
            EraseObjectJob(
                prompt = txtMask,
                originalBitmap = bitmap,
                bitmapStore = viewModel.bitmapStore,
                manualRect = null,
                logoPrompt = null,
                wireRect = wireRect,
                textRect = textRect,
                isRemoveBg = false,
                inputBackgroundImage = textPrompt,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )
        }

        when (result) {

            is CustomResult.Success -> {

                val erased = result.data

                val requestId = erased.response.sessionId

                // Only the first session id is kept; once textPrompt is set, later ids are
                // ignored.
                if (requestId != null && viewModel.textPrompt == null) { viewModel.textPrompt = requestId }

                viewModel.cachedBitmap = erased.editingBitmap

                // LoadMaskCoroutine parses this mask string when exporting.
                viewModel.lastRequest = erased.response.editedImage?.mask

                viewModel.bitmapState.update { erased.editingBitmap }

                // The two removed flags are always opposite, and every new erase clears redo.
                viewModel.uiState8.update {
                    it.copy(
                        isTextRemoved = viewModel.isTextRemoval(),
                        isWireRemoved = !viewModel.isTextRemoval(),
                        loadingMessage = null,
                        canUndo = true,
                        canRedo = false
                    )
                }
            }

            is CustomResult.Error -> {
                viewModel.reportError(result.errorCode, RemoveMode.INSTANCE)
                viewModel.uiState8.update { it.copy(loadingMessage = null) }
            }
        }
    }
}
