package ixvelio.app.remove.network.model

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import multipart.FormBuilder
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class ScanObjectModel(
    var sessionId: MultipartBody.Part? = null,
    var originalPreviewImage: MultipartBody.Part? = null,
) {
    fun setOriginalPreviewImage(processingImageFile: File) {
        originalPreviewImage = FormBuilder.filePart(
            "original_preview_image",
            processingImageFile.name,
            processingImageFile.asRequestBody("image/*".toMediaTypeOrNull())
        )
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = FormBuilder.field("session_id", sessionId)
    }
}
