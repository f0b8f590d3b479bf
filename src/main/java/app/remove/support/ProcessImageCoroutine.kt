/*
 * Prepares a picked image, uploads it and routes the answer. The image is copied to a size-limited
 * temp file and shown as an in-progress preview. It is then sent as the "input_image" multipart
 * part. The response goes to ComposePassportPhotoCoroutine or ReportErrorCoroutine, both on the IO
 * dispatcher, and loading and preview state are cleared once that branch returns.
 */
package app.remove.support

import android.net.Uri
import app.imagesave.AppConfig
import error.GenericError as ErrorInfo
import app.onboarding.UiHelpers
import util.SnapEditPrefs
import kotlinx.coroutines.Dispatchers
import androidx.core.net.toFile
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.NorviTraResponse
import ixvelio.app.remove.norvitra.data.PassportTemplate

class ProcessImageCoroutine(
    private val viewModel: SubscriptionViewModel,
    private val uri: Uri,
    private val template: PassportTemplate
) {
    suspend fun run() {
        val maxDim = if (SnapEditPrefs.isSubscriptionValid()) {
            AppConfig.current.premiumDimension
        } else {
            AppConfig.current.freeDimension
        }
        // The size limit depends on subscription state. A null result means the copy failed, and
        // only the error is reported.
        val resizedUri = viewModel.bitmapHandler.copyUriToTempFile(uri, maxDim)
        
        if (resizedUri == null) {
            viewModel.handleError(ErrorInfo())
        } else {
            // toFile accepts only file-scheme URIs, so copyUriToTempFile must return one.
            val imageFile = resizedUri.toFile()
            val previewBitmap = viewModel.bitmapHandler.decodeBitmapFile(imageFile.absolutePath)
            // Flag false marks the preview as still processing; ComposePassportPhotoCoroutine
            // later republishes it with true.
            viewModel.errorState.value = Pair(previewBitmap, false)
            
            val requestBody = multipart.FileParts.filePart(imageFile, "input_image")
            
            val result = app.network.safeApiCall { UploadImageCoroutine(viewModel, requestBody).run() }
            when (result) {
                is CustomResult.Success -> {
                    val response = result.data as NorviTraResponse
                    // A blank or missing outputImage skips composing, which would otherwise fail
                    // on its non-null assertion.
                    if (!response.outputImage.isNullOrBlank()) {
                        withContext(Dispatchers.IO) {
                            ComposePassportPhotoCoroutine(response, template, viewModel).run()
                        }
                    } else {
                        viewModel.loadingState.value = true
                    }
                }
                is CustomResult.Error -> {
                    withContext(Dispatchers.IO) {
                        ReportErrorCoroutine(viewModel, result).run()
                    }
                }
            }
            
            // This runs only after the chosen branch has finished, because withContext suspends
            // until its block completes.
            viewModel.clearLoading()
            viewModel.errorState.value = null
        }
    }
}
