package app.imagesave

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.codec.BitmapCodec
import app.editor.state.AiDetectedData
import app.editor.state.ErasedData
import app.network.safeApiCall
import app.removeobject.QualityLevel
import com.google.gson.Gson
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.TextDetectionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

// A failed call comes back as CustomResult.Error: 1600 offline, 1500 for a server error, 1400 else.

/** The text's mask (base64) and whether there is any, in the given session or a new one. */
suspend fun ScanTextJob(inputBackgroundImage: String?, bitmapStore: BitmapComposer): CustomResult<AiDetectedData> =
    scanJob(inputBackgroundImage, bitmapStore) { session, image ->
        bitmapStore.settings.scanText(session, image).let { toDetectedData(it, it.havingText) }
    }

suspend fun ScanWireJob(textPrompt: String?, bitmapStore: BitmapComposer): CustomResult<AiDetectedData> =
    scanJob(textPrompt, bitmapStore) { session, image ->
        bitmapStore.settings.scanWire(session, image).let { toDetectedData(it, it.havingWire) }
    }

private suspend fun scanJob(
    sessionId: String?,
    bitmapStore: BitmapComposer,
    scan: suspend (MultipartBody.Part?, MultipartBody.Part) -> AiDetectedData,
): CustomResult<AiDetectedData> = safeApiCall {
    scan(sessionId?.let { textPart("session_id", it) }, pngPart("original_preview_image", bitmapStore.saver.loadTempBitmap()))
}

private fun toDetectedData(response: TextDetectionResponse, found: Boolean?): AiDetectedData =
    AiDetectedData(response.sessionId, emptyList<Any>(), emptyList<Any>(), response.mask, found == true)

/**
 * prompt is the scan's first session, inputBackgroundImage the current one. logoPrompt, isRemoveBg
 * and the path lists have no field in this backend's erase and are not sent.
 */
suspend fun EraseObjectJob(
    prompt: String,
    originalBitmap: Bitmap?,
    bitmapStore: BitmapComposer,
    manualRect: Bitmap?,
    logoPrompt: String?,
    wireRect: String?,
    textRect: String?,
    isRemoveBg: Boolean,
    inputBackgroundImage: String?,
    objectMasks: List<String>,
    selectedObjectIds: List<String>,
    brushPaths: List<Any>,
    restorePaths: List<Any>,
): CustomResult<ErasedData> = safeApiCall {
    val response = bitmapStore.settings.eraseObjects(
        textPart("original_session_id", prompt),
        inputBackgroundImage?.let { textPart("session_id", it) },
        originalBitmap?.let { pngPart("original_preview_image", it) },
        null,
        manualRect?.let { pngPart("mask_brush", it) },
        objectMasks.takeIf { it.isNotEmpty() }
            ?.let { masks -> MultipartBody.Part.createFormData("mask_objects", Gson().toJson(masks.map { mapOf("mask" to it) })) },
        textRect?.let { maskPart("mask_text", it) },
        wireRect?.let { maskPart("mask_wire", it) },
        false,
    )
    ErasedData(response, ArrayList(selectedObjectIds), response.editedImage?.image?.let { BitmapCodec.decodeBase64(it) })
}

/** The masked result laid over the full-size image, with font on top, as a temp file; null on failure. */
suspend fun composeMaskedUri(
    bitmapStore: BitmapComposer,
    bitmap: Bitmap?,
    maskBitmap: List<String>,
    quality: QualityLevel,
    font: Bitmap?,
): Uri? = coroutineScope {
    (ComposeMaskedUriJob(bitmapStore, bitmap, maskBitmap, quality, font, null) as suspend CoroutineScope.() -> Uri?)(this)
}

private fun maskPart(name: String, base64: String): MultipartBody.Part? {
    if (base64.isEmpty()) return null
    val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
    return MultipartBody.Part.createFormData(name, "$name.png", bytes.toRequestBody("image/png".toMediaTypeOrNull()))
}
