/*
 * Uploads the cut-out image to a retouch endpoint and, on success, blends the decoded result with
 * noFilterBitmap into overlayBitmap before reapplying the filter. An error reports
 * EditorErrorState code 62 instead. Loading is switched on before the request and off after either
 * outcome. RetouchRequestCoroutine exposes this as a suspend function on a CoroutineScope.
 */
package app.calterix

import app.onboarding.UiHelpers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.network.model.CustomResult
import util.BitmapUtils

suspend fun PassportEditorViewModel.retouchRequest() {
    setLoading(true)
    // A null path becomes "", so the part is built from File("").
    val filePath = removedImageData.objectUri.path.orEmpty()
    val imagePart = multipart.FileParts.filePart(
        File(filePath),
        "image"
    )
    when (val response = app.network.safeApiCall { appPreferences.retouch(imagePart, null) }) {
        is CustomResult.Success -> {
            val response = response.data
            val base64 = response.image
            // A success without an image keeps the previous overlay but still reapplies the
            // filter.
            if (base64 != null) {
                val filteredBitmap = UiHelpers.decodeBase64Bitmap(base64)
                overlayBitmap = BitmapUtils.combine(filteredBitmap, noFilterBitmap, null)
            }
            applyFilter()
        }

        is CustomResult.Error -> {
            response.errorCode
            sendError(EditorErrorState(null, 62))
        }
    }
    // Runs after both the success and the error branch, so loading is always cleared once a result
    // arrives.
    refreshState()
}

private fun PassportEditorViewModel.refreshState() = setLoading(false)

/** retouchRequest as the view model launches it (applyAlpha). */
class RetouchRequestCoroutine(
    private val viewModel: PassportEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.retouchRequest()
    }
}
