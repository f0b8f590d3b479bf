package app.calterix

import app.onboarding.UiHelpers
import java.io.File
import ixvelio.app.remove.network.model.CustomResult
import util.BitmapUtils

suspend fun PassportEditorViewModel.retouchRequest() {
    setLoading(false)
    val filePath = data.objectUri.path.orEmpty()
    val imagePart = multipart.FileParts.filePart(
        File(filePath),
        "image"
    )
    // The retouch request runs on the IO dispatcher. Only Success and Error results are handled.
    when (val response = UiHelpers.runOnIoDispatcher { appPreferences.retouch(imagePart, null) }) {
        is CustomResult.Success -> {
            val response = response.data
            val base64 = response.image
            // With no image in the response, overlayBitmap keeps its old value, but the filter is
            // still reapplied.
            if (base64 != null) {
                val filteredBitmap = UiHelpers.decodeBase64Bitmap(base64)
                overlayBitmap = BitmapUtils.intersectMask(filteredBitmap, noFilterBitmap, null)
            }
            applyFilter()
        }

        is CustomResult.Error -> {
            response.errorCode
            showErrorState(EditorErrorState(null, 62))
        }
    }
    // This runs after both the success and the error branch.
    refreshState()
}
