/*
 * Builds the two multipart parts of an object-scan request: the preview image file and the session
 * id. Each stays null until its setter is called.
 */
package ixvelio.app.remove.network.model

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class ScanObjectModel(
    var sessionId: MultipartBody.Part? = null,
    var originalPreviewImage: MultipartBody.Part? = null,
) {
    fun setOriginalPreviewImage(processingImageFile: File) {
        // The part is named original_preview_image and uses the file's own name. The body streams
        // the file with a wildcard image media type.
        originalPreviewImage = MultipartBody.Part.createFormData(
            "original_preview_image",
            processingImageFile.name,
            processingImageFile.asRequestBody("image/*".toMediaTypeOrNull())
        )
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
