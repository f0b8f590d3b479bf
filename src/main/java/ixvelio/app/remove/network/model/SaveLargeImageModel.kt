/*
 * Collects the multipart parts for a large-image save request. Each setter turns a File or the
 * session id into a MultipartBody.Part and stores it in the matching field. Fields start null and
 * stay null until their setter runs, so every part the request needs must be set before the fields
 * are read.
 */
package ixvelio.app.remove.network.model

import multipart.FileParts
import java.io.File
import okhttp3.MultipartBody

data class SaveLargeImageModel(
    var sessionId: MultipartBody.Part? = null,
    var originalImage: MultipartBody.Part? = null,
    var previewImage: MultipartBody.Part? = null,
    var maskBase: MultipartBody.Part? = null,
) {
    /**
     * Keys passed with each file to FileParts.filePart; keep them unchanged.
     */
    companion object {
        /**
         * Each file setter passes one of these keys to FileParts.filePart along with its file.
         */
        const val PREVIEW_IMAGE = "preview_image_to_save"
        const val PREVIEW_MASK = "preview_mask_to_save"
        const val ORIGINAL_LARGE_IMAGE = "original_large_image"
    }

    fun setOriginalImageFile(file: File) {
        this.originalImage = FileParts.filePart(file, ORIGINAL_LARGE_IMAGE)
    }

    fun setPreviewImageFile(file: File) {
        this.previewImage = FileParts.filePart(file, PREVIEW_IMAGE)
    }

    fun setPreviewMask(file: File) {
        this.maskBase = FileParts.filePart(file, PREVIEW_MASK)
    }

    /**
     * Sent as a plain form field named session_id rather than as a file part.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
