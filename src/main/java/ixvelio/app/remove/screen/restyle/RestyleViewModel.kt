/*
 * Sends the temp image and a style name to the backend on the IO dispatcher, decodes the base64
 * image that comes back and saves it as a temp JPEG whose path lands in resultPath. loading,
 * failed and resultPath are the flows the activity watches. style keeps the last requested style
 * so that retry can send it again.
 */
package ixvelio.app.remove.screen.restyle

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.base.BaseEditorViewModel
import app.imagesave.ImageUtils
import app.onboarding.UiHelpers
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.AppPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import java.io.File

/** Restyles the picked image through the backend; the result is kept as a file for the preview. */
class RestyleViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    private val api: AppPreferences,
) : BaseEditorViewModel(imageUtils, subscriptionRepository, context, api) {

    val resultPath = MutableStateFlow<String?>(null)
    val loading = MutableStateFlow(false)
    val failed = MutableStateFlow(false)
    var style: String? = null
    /**
     * Numbers the requests so that only the latest one writes the flows.
     */
    private var requestCounter = 0

    override fun getTitle(): String = "restyle"

    fun restyle(style: String) {
        this.style = style
        // Taken before the launch, so each call gets its own id. For example, tapping style A and
        // then style B gives ids 1 and 2, and a late answer for A is dropped.
        val requestId = ++requestCounter
        viewModelScope.launch {
            loading.value = true
            failed.value = false
            val path = try {
                withContext(Dispatchers.IO) {
                    val file = ImageUtils.getTempImageFile()
                    val image = MultipartBody.Part.createFormData("input_image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                    val response = api.restyle(image, MultipartBody.Part.createFormData("style", style))
                    // A missing outputImage throws here and ends as a null path, the same as a
                    // network error.
                    val bitmap = UiHelpers.decodeBase64Bitmap(response.outputImage!!)
                    ImageUtils.saveTempBitmapPath(bitmap, "restyle", Bitmap.CompressFormat.JPEG)
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            // A superseded request returns without touching the flows, so loading stays as the
            // newer request set it.
            if (requestId != requestCounter) return@launch
            // On failure the previous result stays on screen and only failed is raised.
            resultPath.value = path ?: resultPath.value
            failed.value = path == null
            loading.value = false
        }
    }

    /**
     * Does nothing before the first restyle, because style is still null.
     */
    fun retry() {
        style?.let { restyle(it) }
    }
}
