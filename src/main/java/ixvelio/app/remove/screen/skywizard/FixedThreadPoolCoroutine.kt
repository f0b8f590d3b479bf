/*
 * Runs the sky detection. It first sets the loading message and clears the error. Then, on the IO
 * dispatcher, it scales the temp photo down, saves it as a PNG, uploads it to skyMask and turns
 * the returned sky mask into a foreground mask. The result, or null after any exception, is
 * written to the UI state with the error flag raised when it is null, so one updateUi starts the
 * request and one ends it.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Color
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import app.onboarding.UiHelpers
import error.BackgroundSelection
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.AppPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.io.File
import kotlin.coroutines.Continuation

/** Asks the server for the sky mask and keeps it inverted as the foreground mask; a failure shows retry. */
class FixedThreadPoolCoroutine(
    private val viewModel: SkyWizardViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mask 16127 replaces only progressLoading; 14079 also clears hasError.
        viewModel.updateUi { SkyWizardUiModel.copy(it, null, null, null, 0, null, 0f, 0f, null, BackgroundSelection(R.string.popup_loading_detecting_sky), null, false, false, null, null, 14079) }
        val mask = try {
            withContext(Dispatchers.IO) {
                val photo = ImageUtils.loadTempBitmap()
                // maskDimension caps the longer side. Without it the photo's own longer side is
                // used, so scale comes out as 1.
                val size = AppConfig.skyConfig().maskDimension ?: maxOf(photo.width, photo.height)
                // The scale never grows the photo. For example, a 4000x3000 photo with
                // maskDimension 1024 gives scale 0.256 and an upload of 1024x768, while a photo
                // already smaller than the cap keeps scale 1.
                val scale = minOf(1f, size.toFloat() / maxOf(photo.width, photo.height))
                // maxOf(1, …) keeps each side at least one pixel wide for very thin photos.
                val upload = Bitmap.createScaledBitmap(photo, maxOf(1, (photo.width * scale).toInt()), maxOf(1, (photo.height * scale).toInt()), true)
                val file = File(ImageUtils.saveTempBitmapPath(upload, "sky_mask", Bitmap.CompressFormat.PNG)!!)
                val part = MultipartBody.Part.createFormData("input_image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                val response = KoinJavaComponent.get<AppPreferences>(AppPreferences::class.java).skyMask(part)
                // A missing outputImage throws and becomes a null mask, which is shown as an
                // error.
                foregroundMask(UiHelpers.decodeBase64Bitmap(response.outputImage!!))
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // Mask 16125 replaces maskBitmap and progressLoading; 14077 also sets hasError.
        viewModel.updateUi { SkyWizardUiModel.copy(it, null, mask, null, 0, null, 0f, 0f, null, null, null, false, mask == null, null, null, 14077) }
    }

    /**
     * Turns sky brightness into foreground alpha. Each pixel's luma weighs red, green and blue by
     * 299, 587 and 114 per thousand, and the alpha is 255 minus that luma. White sky becomes alpha
     * 0 and black becomes 255; for example, grey 128 gives luma 128 and alpha 127. The colour
     * channels are all zero, so only the alpha carries the mask.
     */
    private fun foregroundMask(skyMask: Bitmap): Bitmap {
        val pixels = IntArray(skyMask.width * skyMask.height)
        skyMask.getPixels(pixels, 0, skyMask.width, 0, 0, skyMask.width, skyMask.height)
        for (i in pixels.indices) {
            val c = pixels[i]
            val sky = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
            pixels[i] = Color.argb(255 - sky, 0, 0, 0)
        }
        return Bitmap.createBitmap(pixels, skyMask.width, skyMask.height, Bitmap.Config.ARGB_8888)
    }
}
