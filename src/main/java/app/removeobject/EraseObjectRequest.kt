/*
 * Sends one erase request and applies its result to the view model. After a network check, it
 * scales the source image and builds the mask on the IO dispatcher. When no mask was drawn, it
 * picks an image id and an earlier mask from the edit history; it then filters the prompts and
 * runs the request task. A success adopts the server session id if none is set, optionally refines
 * the returned mask, and hands the result bitmap, response and objects to the view model; an error
 * code goes to handleError.
 */
package app.removeobject

import android.graphics.Bitmap
import app.codec.BitmapCodec
import app.core.MaskUtils
import app.imagesave.EraseRequestTask
import app.imagesave.MaskComposeTask
import app.imagesave.MaskMergeTask
import app.imagesave.ScaleBitmapTask
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult

class EraseObjectRequest(
    private val viewModel: RemoveObjectViewModel,
    private val sourceBitmap: Bitmap?,
    private val maskBitmap: Bitmap?,
    private val maskIds: List<*>?,
    private val usePrompt: Boolean,
    private val useNegativePrompt: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val errorAction = EraseErrorAction

        // Offline, code 1600 is reported and nothing else runs.
        if (!AppUtils.isNetworkAvailable(viewModel.context)) {
            viewModel.handleError(1600, errorAction)
            return
        }

        val targetDimensions = viewModel.originalImage.bitmap.value
        // Scaled to the original image's width and height only when both the source and the
        // original exist; otherwise null.
        val resizedSource = if (sourceBitmap == null || targetDimensions == null) null else withContext(
            Dispatchers.IO,
            ScaleBitmapTask(sourceBitmap, targetDimensions.width, targetDimensions.height)
        )

        // Without a drawn mask the original image is sent as is.
        val targetDimensions2 = viewModel.originalImage.bitmap.value
        val maskBitmapMutable = if (targetDimensions2 == null) null else if (maskBitmap == null) targetDimensions2 else withContext(
            Dispatchers.IO,
            MaskMergeTask(viewModel.eraseRepository, maskBitmap, targetDimensions2)
        )

        // Without a drawn mask the last history entry's imageId is used, or currentImageId() when
        // it has none; with a drawn mask this is the empty string.
        val sideMask = if (maskBitmap == null) {
            val currentEdit = viewModel.editHistory.items.lastOrNull()
            if (currentEdit != null && currentEdit.imageId != null) currentEdit.imageId as String else viewModel.currentImageId()
        } else ""

        // An earlier mask is reused only when no mask was drawn and the last edit is not yet
        // consumed.
        val carve = if (maskBitmap == null) {
            val currentEdit = viewModel.editHistory.items.lastOrNull()
            if (currentEdit != null && !currentEdit.isConsumed) currentEdit.maskBase64 else null
        } else null

        val uiState = viewModel.editorUiState
        val currentImageState = uiState.value
        val currentImageState1 = currentImageState as EditorUiState
        val showImageParam = currentImageState1.superEraseEnabled && currentImageState1.superEraseAvailable
        val sessionId = viewModel.sessionId ?: ""
        val maskColorList = currentImageState1.masks ?: emptyList<Any>()
        val subMask = viewModel.removedMaskIds

        val promptText = currentImageState1.prompt
        // A prompt is sent only if requested, not yet applied and non-empty; for example an empty
        // prompt with usePrompt true still yields null.
        val effectivePrompt = if (promptText == null || !usePrompt || currentImageState1.promptApplied || promptText.isEmpty()) null else promptText

        val negativePromptText = currentImageState1.negativePrompt
        val effectiveNegativePrompt = if (negativePromptText == null || !useNegativePrompt || currentImageState1.negativePromptApplied || negativePromptText.isEmpty()) null else negativePromptText

        val buildResult = withContext(
            Dispatchers.IO,
            EraseRequestTask(
                sideMask, maskBitmapMutable, viewModel.eraseRepository, carve, resizedSource,
                effectivePrompt, effectiveNegativePrompt, showImageParam, sessionId,
                maskColorList, emptyList<Any>(), maskIds, subMask
            )
        )

        when (buildResult) {
            is CustomResult.Success -> {
                val responseData = buildResult.data
                var editResult = responseData.response
                val sessionIdRaw = editResult.sessionId

                // The first session id the server returns is kept; later ones do not replace it.
                if (sessionIdRaw != null && viewModel.sessionId == null) {
                    viewModel.sessionId = sessionIdRaw
                }

                val composedFullMask = if (!viewModel.refineMaskEnabled) {
                    responseData.resultBitmap
                } else {
                    val editedImage = responseData.response.editedImage
                    val base64Mask = editedImage?.mask
                    val srcMask = responseData.resultBitmap
                    val prevMapped = viewModel.previousMask

                    // The returned mask is merged with the previous edit's mask when there is one.
                    var fullMaskIntermediate = base64Mask?.let { BitmapCodec.decodeBase64(it) }
                    // The && binds first: with a returned mask and a non-blank earlier mask the
                    // two are combined, and with no returned mask the value stays null, so carve!!
                    // is never reached on null.
                    if (carve != null && !carve.isBlank() || fullMaskIntermediate == null) {
                        fullMaskIntermediate = if (fullMaskIntermediate != null) {
                            MaskUtils.combine(fullMaskIntermediate, BitmapCodec.decodeBase64(carve!!))
                        } else null
                    }

                    withContext(Dispatchers.IO, MaskComposeTask(fullMaskIntermediate, srcMask, viewModel.maskRepository, prevMapped))
                }
                viewModel.setResultBitmap(composedFullMask)

                if (viewModel.refineMaskEnabled) {
                    val ei = editResult.editedImage
                    // The response carries the composed mask, re-encoded, so applyEraseResult sees
                    // the refined mask; a null composition leaves the mask null.
                    editResult = editResult.copy(editedImage = ei?.copy(mask = composedFullMask?.let { BitmapCodec.encodeBase64(it, viewModel.context) }))
                }

                val ratio = responseData.objects
                viewModel.applyEraseResult(editResult, ratio, usePrompt, useNegativePrompt)
                viewModel.finishErase()
            }

            is CustomResult.Error -> viewModel.handleError(buildResult.errorCode, errorAction)

            else -> {}
        }
    }
}
