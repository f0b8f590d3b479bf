/*
 * Holds the profile photo editor's state and builds the final photo. A save click decodes the
 * image at imageUri, stores it as a temporary file and publishes it in croppedState along with its
 * width-to-height ratio. Export then paints that image on a background of the chosen color and
 * ratio, scales it to print size, saves it to the gallery and publishes the result through
 * saveState. Each exported model is kept in sharedPhotos, so a later share with the same settings
 * reuses the saved file.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseEditorViewModel
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.AppPreferences
import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.repository.SubscriptionRepository
import java.util.LinkedHashSet

class ProfilePhotoViewModel(
    val imageProcessor: ImageUtils,
    val subscriptionRepo: SubscriptionRepository,
    val appContext: Context,
    val photoRepository: AppPreferences,
) : BaseEditorViewModel(imageProcessor, subscriptionRepo, appContext, photoRepository) {

    /**
     * Must be assigned before startSaving runs, because launchSaving reads it and reading a
     * lateinit property before assignment throws.
     */
    lateinit var imageUri: Uri

    val croppedState: MutableStateFlow<EditingPhotoInfo?> = MutableStateFlow(null)
    val croppedFlow: StateFlow<EditingPhotoInfo?> = croppedState.asStateFlow()
    /**
     * Insertion-ordered cache of exported results; it is synchronized on the set itself because
     * export adds to it from a background dispatcher.
     */
    val sharedPhotos: LinkedHashSet<SaveGalleryUiModel> = linkedSetOf()
    val saveState: MutableStateFlow<SaveGalleryUiModel> = MutableStateFlow(SaveGalleryUiModel(null, null, PhotoAction.NONE, 14))
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Draws the cropped photo onto a canvas of the selected ratio filled with the background color
    private fun composePhoto(photoInfo: ProfilePhotoInfo): Bitmap {
        val path = croppedState.value?.uri?.path.orEmpty()
        val source = imageProcessor.decodeBitmapFile(path)
        val ratio = photoInfo.ratio
        val aspect = ratio.width.toFloat() / ratio.height.toFloat()
        // Keeps the source width and derives the height from the ratio: a 1000 px wide source at
        // 3.5 by 4.5 gives 1000 / 0.7778, which is about 1285 px.
        val result = Bitmap.createBitmap(source.width, (source.width / aspect).toInt(), Bitmap.Config.ARGB_8888)
        val matrix = Matrix()
        if (photoInfo.photoGravity == ImageAlignment.BOTTOM) {
            // Bottom gravity shifts the photo down by the height difference so its lower edge
            // meets the canvas bottom; otherwise the photo stays at the top.
            matrix.postTranslate(0.0f, (result.height - source.height).toFloat())
        }
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor(photoInfo.colorHex)
        canvas.drawRect(0.0f, 0.0f, result.width.toFloat(), result.height.toFloat(), paint)
        canvas.drawBitmap(source, matrix, paint)
        return result
    }

    private fun resizeForPrint(bitmap: Bitmap, ratio: ProfilePhotoConfig.ProfilePhotoRatio): Bitmap {
        val dimension = AppConfig.getProfilePhotoConfig().dimension
        if (dimension != null) {
            // A configured dimension takes precedence, and if scaling returns null the unscaled
            // bitmap is used.
            return with(imageProcessor) { bitmap.scaleToFit(dimension) } ?: bitmap
        }
        // Print size at 300 dpi: 118 px per cm, 300 px per inch
        val pixelsPerUnit = if (ratio.unit == "cm") 118 else 300
        // Any unit other than "cm" is treated as inches; for example, 3.5 by 4.5 cm becomes 413 by
        // 531 px.
        val width = (ratio.width.toFloat() * pixelsPerUnit).toInt()
        val height = (ratio.height.toFloat() * pixelsPerUnit).toInt()
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private suspend fun saveCroppedBitmap(bitmap: Bitmap) {
        val uri = withContext(Dispatchers.Default) {
            imageProcessor.saveTempBitmap(bitmap)
        }
        if (uri != null) {
            // Only a successful temporary save updates the crop, and the stored ratio is width
            // divided by height.
            croppedState.update { EditingPhotoInfo(uri, bitmap.width.toFloat() / bitmap.height) }
        }
    }

    override fun getTitle(): String = "passport_maker"

    fun startSaving() {
        isLoading.update { false }
        launchSaving()
    }

    fun shareImage(photoInfo: ProfilePhotoInfo) {
        // A cached export with equal settings is shared again without rendering; if there is no
        // crop yet, nothing happens.
        val cached = synchronized(sharedPhotos) { sharedPhotos.firstOrNull { it.photoInfo == photoInfo } }
        if (cached != null) {
            saveState.update { SaveGalleryUiModel.copy(cached, null, PhotoAction.SHARE, 7) }
        } else if (croppedState.value != null) {
            saveProfilePhoto(photoInfo, PhotoAction.SHARE)
        }
    }

    fun saveProfilePhoto(photoInfo: ProfilePhotoInfo, action: PhotoAction) {
        viewModelScope.launch(Dispatchers.Default) {
            exportPhoto(photoInfo, action)
        }
    }

    fun exportPhoto(photoInfo: ProfilePhotoInfo, action: PhotoAction) {
        val photo = resizeForPrint(composePhoto(photoInfo), photoInfo.ratio)
        val result = imageProcessor.saveImageToGallery(photo)
        val model = SaveGalleryUiModel(null, result, photoInfo, action)
        synchronized(sharedPhotos) { sharedPhotos.add(model) }
        saveState.update { model }
    }

    private fun launchSaving() = viewModelScope.launch {
        saveCroppedBitmap(withContext(Dispatchers.Default) { imageProcessor.decodeBitmapFile(imageUri.path.orEmpty()) })
    }
}
