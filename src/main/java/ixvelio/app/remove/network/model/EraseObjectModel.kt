/*
 * Builds up the multipart form parts for an object-erase request. Each setter turns a string, a
 * file or a mask list into a named MultipartBody.Part and stores it in its field. Any part that is
 * never set stays null. Calling a setter again replaces the earlier part, and the setters don't
 * depend on one another's order.
 */
package ixvelio.app.remove.network.model

import okhttp3.MultipartBody

import multipart.FileParts


import java.io.File

import com.google.gson.Gson as JsonConverter

data class EraseObjectModel(
    var originalSessionId: MultipartBody.Part?=null,
    var sessionId: MultipartBody.Part?=null,
    var originalImage: MultipartBody.Part?=null,
    var maskBase: MultipartBody.Part?=null,
    var maskBrush: MultipartBody.Part?=null,
    var maskObjects: MultipartBody.Part?=null,
    var maskText: MultipartBody.Part?=null,
    var maskWire: MultipartBody.Part?=null,
    var invokeSd: Boolean=false,
) {
    /**
     * The session id field names are written inline here, while the image and mask parts take
     * their names from the companion constants.
     */
    fun setOriginalSessionId(sessionId: String) {
        originalSessionId = MultipartBody.Part.createFormData("original_session_id", sessionId)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }

    fun setOriginalPreviewImage(processingImageFile: File) {
        originalImage = FileParts.filePart(processingImageFile, ORIGINAL_PREVIEW_IMAGE)
    }

    fun setMaskObjects(selectedMasks: List<MaskObject>) {
        // The masks are sent as a single JSON array string with a new Gson, as a plain text form
        // field rather than a file.
        val maskObjectsJson: String = JsonConverter().toJson(selectedMasks)
        maskObjects = MultipartBody.Part.createFormData(MASK_OBJECTS, maskObjectsJson)
    }

    fun setMaskBrush(maskBrushFile: File) {
        maskBrush = FileParts.filePart(maskBrushFile, MASK_BRUSH)
    }

    fun setMaskBase(maskBaseFile: File) {
        maskBase = FileParts.filePart(maskBaseFile, MASK_BASE)

    }

    fun setMaskText(maskFile: File) {
        maskText = FileParts.filePart(maskFile, MASK_TEXT)
    }

    fun setMaskWire(maskFile: File) {
        maskWire = FileParts.filePart(maskFile, MASK_WIRE)
    }

    /**
     * Form field names for the file and JSON parts. Changing one changes the name sent in the
     * request.
     */
    companion object {
        const val ORIGINAL_PREVIEW_IMAGE = "original_preview_image"
        const val MASK_OBJECTS = "mask_objects"
        const val MASK_BRUSH = "mask_brush"
        const val MASK_TEXT = "mask_text"
        const val MASK_WIRE = "mask_wire"
        const val MASK_BASE = "mask_base"
    }
}
