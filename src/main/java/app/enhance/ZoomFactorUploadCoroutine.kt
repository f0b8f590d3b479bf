/*
 * Uploads the temp image with a zoom factor as multipart form parts, picking the pro or regular
 * dispatcher call by subscription status.
 */
package app.enhance

import okhttp3.MultipartBody
import util.SnapEditPrefs

// Subscribers go through the pro endpoint, everyone else through the regular one.
suspend fun EnhanceViewModel.zoomFactorUpload(
    factor: Int?,
    viewModelHolder: ViewModelHolder
) = if (SnapEditPrefs.isSubscriptionValid()) {
    // A null factor is sent as the text "null", because toString on a null Int returns that.
    dispatcherProvider.enhancePro(
        MultipartBody.Part.createFormData("zoom_factor", factor.toString()),
        multipart.FileParts.filePart(config.getTempImageFile(), "input_image"),
        viewModelHolder,
        null
    )
} else {
    dispatcherProvider.enhance(
        MultipartBody.Part.createFormData("zoom_factor", factor.toString()),
        multipart.FileParts.filePart(config.getTempImageFile(), "input_image"),
        viewModelHolder,
        null
    )
}
