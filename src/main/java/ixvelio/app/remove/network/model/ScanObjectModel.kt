package ixvelio.app.remove.network.model

import en.a_2
import multipart.FormBuilder
import java.io.File
import app.http.h0_2
import app.http.r0_2

data class ScanObjectModel(
    var sessionId: h0_2? = null,
    var originalPreviewImage: h0_2? = null,
) {
    fun setOriginalPreviewImage(processingImageFile: File) {
        originalPreviewImage = FormBuilder.filePart(
            "original_preview_image",
            processingImageFile.name,
            r0_2.Companion.a(processingImageFile, a_2.h("image/*"))
        )
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = FormBuilder.field("session_id", sessionId)
    }
}
