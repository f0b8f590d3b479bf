/*
 * Keeps the remove-object screen in flows the UI observes: originalImage.bitmap for the picture
 * shown, editorUiState for masks and prompt flags, screenState for one-off outcomes and
 * detectedObjects for the server scan. loadImage sets pickedBitmap, which scanObjects needs and
 * which revert and showStep(null) fall back to. removeObjects prepares an erase, applyRemoval
 * starts it, and applyEraseResult records a server result as a new EditEntry.
 */
package app.removeobject

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.base.SubscriptionViewModel
import app.imagesave.BitmapComposer
import app.imagesave.ImageSaveRepository
import app.imagesave.ImageUtils
import app.imagesave.PendingSelection
import editor.ApiError
import editor.DeleteObjectSuccess
import editor.DetectedObject
import editor.EditorState2
import editor.InternetError
import editor.NoObjectDetected
import editor.Nothing
import app.imagesave.pngPart
import app.imagesave.textPart
import app.network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.MaskObject
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.AppPreferences

/** The remove-object screen: the picked image, the erase history and the editor state. */
class RemoveObjectViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    @JvmField val context: Context,
    preferences: AppPreferences,
    bitmapComposer: BitmapComposer,
    @JvmField val result: ImageSaveRepository,
    @JvmField val selection: PendingSelection
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {

    val eraseRepository: AppPreferences = preferences

    val maskRepository: BitmapComposer = bitmapComposer

    @JvmField
    val editorUiState = MutableStateFlow(EditorUiState())

    @JvmField
    val screenState = MutableStateFlow<EditorState2>(Nothing.instance)

    /**
     * Its value is the image shown now, not only the one picked: erases, undo, redo and revert all
     * replace it.
     */
    class OriginalImage {
        val bitmap = MutableStateFlow<Bitmap?>(null)
    }

    val originalImage = OriginalImage()

    @JvmField
    var highQualityBitmap: Bitmap? = null

    @JvmField
    val editHistory = EditHistory()

    /**
     * Taken from the first successful scan that returns a non-empty one, and then kept; it is sent
     * as empty text until set.
     */
    var sessionId: String? = null

    val removedMaskIds = MutableStateFlow<Set<String>>(emptySet())

    var refineMaskEnabled = false

    var previousMask: Bitmap? = null

    @JvmField
    var saveResult: SaveImageResult? = null

    /**
     * Used by applyEraseResult when the response carries no decodable image.
     */
    private var resultBitmap: Bitmap? = null

    fun loadImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // When the resolver returns no stream or decoding fails, bitmap is null and all three
            // fields below become null.
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            highQualityBitmap = bitmap
            pickedBitmap = bitmap
            originalImage.bitmap.value = bitmap
        }
    }

    private var pickedBitmap: Bitmap? = null

    /**
     * Both stacks are emptied, so a later undo or redo finds nothing to move.
     */
    fun revert() {
        editHistory.items.clear()
        editHistory.redoSteps.clear()
        highQualityBitmap = pickedBitmap
        originalImage.bitmap.value = pickedBitmap
        screenState.value = editor.ResetDone.instance
    }

    fun handleError(errorCode: Int, action: EraseErrorAction) {
        // Error code 1600 gives InternetError; every other code, including the 0 from saveImage,
        // gives ApiError.
        screenState.value = if (errorCode == 1600) InternetError.instance else ApiError.instance
    }

    fun currentImageId(): String = editHistory.items.lastOrNull()?.imageId ?: ""

    fun setResultBitmap(bitmap: Bitmap?) {
        resultBitmap = bitmap
    }

    /** The server's image is shown; its mask is kept for the next erase. */
    fun applyEraseResult(response: EraseObjectResponse, objects: Any?, usePrompt: Boolean, useNegativePrompt: Boolean) {
        val image = response.editedImage
        // The previous newest entry is marked consumed before the new one is added, and the new
        // one starts unconsumed; RedoHistoryJob keeps the same order.
        editHistory.items.lastOrNull()?.isConsumed = true
        editHistory.items.add(EditEntry(image?.imageId, image?.mask))
        val bytes = image?.image?.let { Base64.decode(it, Base64.DEFAULT) }
        // With no image in the response, resultBitmap is used. If that is null too, the entry
        // keeps a null bitmap, and showStep later falls back to the picked image for it.
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: resultBitmap
        editHistory.items.last().bitmap = bitmap
        editHistory.redoSteps.clear()
        if (bitmap != null) {
            highQualityBitmap = bitmap
            originalImage.bitmap.value = bitmap
        }
        val state = editorUiState.value
        // Prompt flags only ever turn on here, so true stays true; masks are cleared after each
        // erase.
        editorUiState.value = state.copy(masks = null, promptApplied = state.promptApplied || usePrompt, negativePromptApplied = state.negativePromptApplied || useNegativePrompt)
    }

    fun finishErase() {
        screenState.value = DeleteObjectSuccess.instance
    }

    private var pendingRequest: EraseObjectRequest? = null

    /**
     * Only prepares the erase: it keeps the detected objects whose requiredMaskId is in ids, puts
     * their masks in the state and stores the request. Boxes are truncated by toInt, so 12.7
     * becomes 12. When nothing matches, masks is null.
     */
    fun removeObjects(ids: List<String>, objectTypes: List<String>, brushBitmap: Bitmap?, restoreMask: Bitmap?, brushPaths: Any?, restorePaths: Any?) {
        previousMask = restoreMask
        val picked = detectedObjects.value.filter { ids.contains(it.requiredMaskId) }
        editorUiState.value = editorUiState.value.copy(masks = picked.map { MaskObject(it.box.map(Float::toInt), it.mask) }.ifEmpty { null })
        pendingRequest = EraseObjectRequest(this, originalImage.bitmap.value, brushBitmap, ids, true, true)
    }

    fun applyRemoval() {
        val request = pendingRequest ?: return
        // Cleared before launching, so a second call finds nothing and the request runs only once.
        pendingRequest = null
        viewModelScope.launch { request(this) }
    }

    fun saveImage(level: QualityLevel, restoreMask: Bitmap?) {
        val shown = originalImage.bitmap.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap = if (restoreMask == null) shown else restored(shown, restoreMask)
            // HIGH caps the longer side at its value.
            val scale = minOf(1f, level.value.toFloat() / maxOf(bitmap.width, bitmap.height))
            // For HIGH, a 4096x3072 image gives scale 0.5 and is saved at 2048x1536, while a
            // 1000x800 image gives min(1, 2.048) = 1 and is saved unscaled. BEST divides
            // Int.MAX_VALUE, so its scale stays 1.
            val saved = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
            // A null save result reports error code 0, which handleError turns into ApiError, and
            // SaveDone is then not set.
            saveResult = bitmapHandler.saveImageToGallery(saved) ?: return@launch handleError(0, EraseErrorAction)
            screenState.value = editor.SaveDone.instance
        }
    }

    fun setMaskMode(level: QualityLevel, restoreMask: Bitmap?) {
        saveImage(level, restoreMask)
    }

    fun onDismiss() {
        screenState.value = Nothing.instance
    }

    fun getSaveLabel(): String = "remove_object"

    /** A new undo cancels the running one. */
    @JvmField
    var undoJob: Job? = null

    /** The picked image when [entry] is null. */
    fun showStep(entry: EditEntry?) {
        // A null entry and an entry without a bitmap both show the picked image.
        val bitmap = entry?.bitmap ?: pickedBitmap
        highQualityBitmap = bitmap
        originalImage.bitmap.value = bitmap
    }

    val detectedObjects = MutableStateFlow<List<DetectObjectModel>>(emptyList())

    private var scanJob: Job? = null

    /** Scans once for objects; false when no scan starts (one ran already, or no image yet). */
    fun scanObjects(): Boolean {
        val bitmap = pickedBitmap ?: return false
        // scanJob stays set after a success, so later calls return false; errors and other results
        // clear it, so the scan can be tried again.
        if (scanJob != null) return false
        scanJob = viewModelScope.launch {
            val result = safeApiCall {
                eraseRepository.scanObjects(textPart("session_id", sessionId ?: ""), pngPart("original_preview_image", bitmap))
            }
            when (result) {
                is CustomResult.Success -> {
                    if (sessionId == null && result.data.sessionId.isNotEmpty()) sessionId = result.data.sessionId
                    detectedObjects.value = result.data.objects
                    screenState.value = if (result.data.objects.isEmpty()) NoObjectDetected.instance else DetectedObject.instance
                }
                is CustomResult.Error -> {
                    scanJob = null
                    handleError(result.errorCode, EraseErrorAction)
                }
                else -> scanJob = null
            }
        }
        return true
    }

    /** [restoreMask] holds the picked photo's pixels where painted (at the pad's scale). */
    private fun restored(image: Bitmap, restoreMask: Bitmap): Bitmap = image.copy(Bitmap.Config.ARGB_8888, true).also {
        // The mask is drawn over a mutable copy and stretched to the whole image, so its size need
        // not match and the shown bitmap stays unchanged; the filter flag smooths the stretch.
        Canvas(it).drawBitmap(restoreMask, null, Rect(0, 0, it.width, it.height), Paint(Paint.FILTER_BITMAP_FLAG))
    }
}
