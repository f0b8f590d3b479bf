/*
 * Prepares the chosen image for enhancement, sends it, and publishes the result through the view
 * model's state. process() decodes the image at viewModel.path and scales it to a size picked from
 * the remote config and the subscription status. It saves the scaled image as a temporary file and
 * records that path and a zoom factor in state, which EnhanceRequestLoader then reads to build the
 * upload. An error or success response clears isLoading, and an error or an empty response falls
 * back to showing the input image as the output.
 */
package enhance.anime.result

import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import app.network.safeApiCall
import app.onboarding.UiHelpers
import kotlin.coroutines.Continuation
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import util.SnapEditPrefs as AppPrefs
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceImageResponse

class EnhanceImageProcessor(private val viewModel: EnhanceAnimeViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** As the view model's coroutine body. */
    constructor(viewModel: EnhanceAnimeViewModel, continuation: Continuation<*>?) : this(viewModel)

    /**
     * The scope argument is ignored; the processor runs entirely inside the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = process()

    suspend fun process() {

        viewModel.state.update { it.copy(isLoading = true) }
        val path = viewModel.path
        val originalBitmap = viewModel.imageUtils.decodeBitmapFile(path)
        val uploadSize =
            (if (AppPrefs.isSubscriptionValid())
                AppConfig.currentConfig().premiumUploadImageSize
            else AppConfig.currentConfig().standardUploadImageSize) ?: 1200
        val maxSupportedImageSize =
            (if (AppPrefs.isSubscriptionValid())
                AppConfig.currentConfig().premiumMaxSupportedImageSize
            else AppConfig.currentConfig().standardMaxSupportedImageSize) ?: 3000
        val maxImageSize = maxOf(originalBitmap.width, originalBitmap.height)
        // With the defaults of 1200 and 3000, a 4000x3000 image exceeds 3000, so it scales to
        // 3000. A 2000x1500 image does not exceed it, so it becomes min(2000, 1200) = 1200.
        val scaledBitmapSize = if (maxImageSize > maxSupportedImageSize) {
            maxSupportedImageSize
        } else min(maxImageSize, uploadSize)
        val bitmap = with(ImageUtils) { originalBitmap.scaleToFit(
            scaledBitmapSize
        ) }
        if (bitmap != null) {
            val inputPath = viewModel.imageUtils.saveTempBitmapPath(bitmap)
            // With the same numbers, the 3000 case gets zoom factor 1 and the 1200 case gets zoom
            // factor 2.
            val zoomFactor = if (scaledBitmapSize == maxSupportedImageSize) 1 else 2
            viewModel.state.update { currentState ->
                currentState.copy(
                    inputPath = inputPath,
                    zoomFactor = zoomFactor,
                )
            }
        }
        // This must run after the state update above, because the loader reads inputPath and
        // zoomFactor from state. If scaling returned null, the loader uses viewModel.path and
        // whatever zoomFactor state already held.
        val result = safeApiCall { EnhanceRequestLoader(viewModel).load() }

        if (result is CustomResult.Error) {
            // On error, outputPath falls back to the scaled input, or to the original path if none
            // was saved, so the slider still has an image when loading ends.
            viewModel.state.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    outputPath = currentState.inputPath ?: viewModel.path
                )
            }
            return
        } else if (result is CustomResult.Success) {
            val response = result.data as EnhanceImageResponse
            // Only the first output image is used; a missing list, an empty list or a failed load
            // leaves enhanceBitmap null.
            val enhanceBitmap = response.outputImages?.firstOrNull()?.let {
                UiHelpers.loadBitmap(viewModel.appContext, it)
            }

            if (enhanceBitmap == null) {
                viewModel.state.update {
                    it.copy(isLoading = false, outputPath = it.inputPath ?: viewModel.path)
                }
            } else {
                val outputPath = viewModel.imageUtils.saveTempBitmapPath(enhanceBitmap)
                viewModel.state.update {
                    it.copy(isLoading = false, outputPath = outputPath)
                }
            }
        }
    }
}

/** Named-argument copy of the Java state. */
fun UiState.copy(
    inputPath: String? = this.inputPath,
    outputPath: String? = this.outputPath,
    isLoading: Boolean = this.isLoading,
    zoomFactor: Int = this.zoomFactor,
    showImageSavedMessage: Boolean = this.showImageSavedMessage,
    isProUser: Boolean = this.isProUser,
) = UiState(inputPath, outputPath, isLoading, zoomFactor, showImageSavedMessage, isProUser)
