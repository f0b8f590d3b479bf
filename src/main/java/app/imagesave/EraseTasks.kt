/*
 * Steps of an object erase, each a suspend function of a CoroutineScope. Bitmaps are resized, a
 * drawn mask is made white on black, masks are unioned, and the request sends the session, preview
 * image and masks as multipart parts, turning failures into error results.
 */
package app.imagesave

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import app.codec.BitmapCodec
import app.core.MaskUtils
import com.google.gson.Gson
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.MaskObject
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import network.AppPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Returns the source itself when it is already the target size, else a new filtered copy:
 * 2048x1536 to 1024x768 makes a new bitmap.
 */
class ScaleBitmapTask(private val source: Bitmap, private val width: Int, private val height: Int) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap =
        if (source.width == width && source.height == height) source else Bitmap.createScaledBitmap(source, width, height, true)
}

/** White where drawn, black elsewhere, at the original image's size. */
class MaskMergeTask(private val api: AppPreferences, private val mask: Bitmap, private val original: Bitmap) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val out = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.BLACK)
        // SRC_IN with white keeps each mask pixel's alpha and sets its colour to white, so a
        // half-transparent edge pixel shows as grey over the black.
        val white = Paint().apply { colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN) }
        canvas.drawBitmap(mask, null, Rect(0, 0, out.width, out.height), white)
        return out
    }
}

class MaskComposeTask(
    private val mask: Bitmap?,
    private val resultMask: Bitmap?,
    private val composer: BitmapComposer,
    private val previousMask: Bitmap?,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        // The drawn mask wins over the result mask as base; with neither, previousMask is returned
        // as it is, possibly null.
        val base = mask ?: resultMask ?: return previousMask
        // The result and previous masks are unioned in at the base's size; when base is the result
        // mask itself, the first union changes nothing.
        return MaskUtils.combine(MaskUtils.combine(base, resultMask), previousMask)
    }
}

class EraseResult(val response: EraseObjectResponse, val resultBitmap: Bitmap?, val objects: Any?)

/** A failed call comes back as CustomResult.Error with code 1600 offline, else 1500. */
class EraseRequestTask(
    private val imageId: String,
    private val mask: Bitmap?,
    private val api: AppPreferences,
    private val previousMask: String?,
    private val source: Bitmap?,
    private val prompt: String?,
    private val negativePrompt: String?,
    private val superErase: Boolean,
    private val sessionId: String,
    private val masks: List<*>,
    private val textMasks: List<*>,
    private val maskIds: List<*>?,
    private val removedMaskIds: MutableStateFlow<Set<String>>,
) : suspend (CoroutineScope) -> CustomResult<EraseResult> {

    override suspend fun invoke(scope: CoroutineScope): CustomResult<EraseResult> = try {
        // An empty sessionId drops both session parts, since textPart returns null for empty
        // values.
        val response = api.eraseObjects(
            textPart("original_session_id", sessionId),
            textPart("session_id", sessionId),
            source?.let { pngPart("original_preview_image", it) },
            // Without a drawn mask the image itself stands in the mask's place: no mask_base then.
            mask?.takeIf { imageId.isEmpty() && it !== source }?.let { pngPart("mask_base", it) },
            null,
            masks.filterIsInstance<MaskObject>().takeIf { it.isNotEmpty() }
                ?.let { MultipartBody.Part.createFormData(EraseObjectModel.MASK_OBJECTS, Gson().toJson(it)) },
            null,
            null,
            superErase,
        )
        // Runs only after the call returned; ids are stored as strings in a set, so a repeated id
        // adds nothing.
        maskIds?.let { ids -> removedMaskIds.value = removedMaskIds.value + ids.map { it.toString() } }
        // resultBitmap is null when the response has no edited image or it can't be decoded.
        CustomResult.Success(EraseResult(response, response.editedImage?.image?.let { BitmapCodec.decodeBase64(it) }, maskIds))
    } catch (e: java.io.IOException) {
        // Network failures surface as IOException and take code 1600.
        CustomResult.Error(1600, e)
    } catch (e: Exception) {
        CustomResult.Error(1500, e)
    }

}

internal fun textPart(name: String, value: String): MultipartBody.Part? =
    if (value.isEmpty()) null else MultipartBody.Part.createFormData(name, value)

/**
 * Example: the name mask_base gives the file name mask_base.png with type image/png; the whole PNG
 * is held in memory.
 */
internal fun pngPart(name: String, bitmap: Bitmap): MultipartBody.Part {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return MultipartBody.Part.createFormData(name, "$name.png", out.toByteArray().toRequestBody("image/png".toMediaTypeOrNull()))
}
