/*
 * Wraps two multipart image calls: enhanceImage uploads a file with a fixed zoom field and saves
 * the first returned image. generateBackground rescales the subject and mask into a canvas derived
 * from the aspect ratio, sends their placement, and turns the reply into an Image sized by
 * ConceptMapper. Both run through UiHelpers.runOnIoDispatcher and, on CustomResult.Error, pass the
 * result to handleError and return null.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.base.SubscriptionViewModel
import multipart.FileParts
import geometry.ConceptMapper
import app.onboarding.UiHelpers
import app.imagesave.ImageUtils
import java.io.File
import okhttp3.MultipartBody
import retrofit2.Response
import network.AppPreferences
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceImageResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.melvovan.data.backgroundgeneration.BackgroundGenerationResponse
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Image

abstract class BackgroundGenerator(
    bitmapHandler: ImageUtils,
    repository: SubscriptionRepository,
    context: Context,
    prefs: AppPreferences
) : SubscriptionViewModel(bitmapHandler, repository, context, prefs) {


    /**
     * Returns the Uri of the saved PNG, or null when the call fails or no bitmap can be decoded;
     * loading state is left untouched here.
     */
    suspend fun enhanceImage(path: String): Uri? {

        val image = File(path)

        val inputImage = FileParts.filePart(image, "input_image")
        val zoomFactor = MultipartBody.Part.createFormData("zoom_factor", "4")

        val response = UiHelpers.runOnIoDispatcher { EnhanceImageCall(inputImage, zoomFactor) }

        return when (response) {
            is CustomResult.Success -> {
                // Only the first entry of outputImages is used, so an empty or null list gives
                // null.
                val base64 = (response.data as EnhanceImageResponse).outputImages?.firstOrNull()

                val bitmap = base64?.let { UiHelpers.decodeBase64Bitmap(it) }
                bitmap?.let {
                    bitmapHandler.saveTempBitmap(it, compressFormat = Bitmap.CompressFormat.PNG)
                }
            }

            is CustomResult.Error -> {
                handleError(response)
                null
            }
        }

    }

    /**
     * A null inputUri or a failed rescale returns null before the call, and those exits skip
     * resetUiState.
     */
    suspend fun generateBackground(
        prompt: String, aspectRatio: AspectRatio, inputUri: Uri?, imageWidth: Int, imageHeight: Int
    ,maskUri: Uri?
    ): Image? {

        if (inputUri == null) return null

        // Equals 1023·w/(w+h), so scaled width plus height stays near 1023. Example: a 1000×1000
        // ratio with a 600×800 image gives scale 511.5, width 511, height 511 and scaleFactor
        // 0.511.
        val scale = 1023 / (1 + aspectRatio.height.toFloat() / aspectRatio.width.toFloat())
        val imageScaledWidth = scale.toInt()

        val imageScaledHeight = (imageScaledWidth.toFloat() / aspectRatio.width * aspectRatio.height).toInt()

        val scaleFactor = imageScaledWidth / aspectRatio.width.toFloat()

        // The halving is integer division done before scaling, so the example gives startX
        // 0.511·200 → 102 and startY 0.511·100 → 51. An image larger than the ratio gives a
        // negative offset.
        val startX = (scaleFactor * ((aspectRatio.width - imageWidth) / 2)).toInt()
        val startY = (scaleFactor * ((aspectRatio.height - imageHeight) / 2)).toInt()
        // Subject size in scaled pixels, 306×408 in the example; input and mask are both rescaled
        // to it.
        val centerWidth = (scaleFactor * imageWidth).toInt()
        val centerHeight = (scaleFactor * imageHeight).toInt()
        // Without a mask, the input image itself is sent as the mask.
        val mask = maskUri ?: inputUri

        val scaledInputUri = saveScaledBitmap(inputUri, centerWidth, centerHeight) ?: return null
        val inputUriFile = FileParts.filePart(File(scaledInputUri.toString()), "input_image")
        val scaledMaskUri = saveScaledBitmap(mask, centerWidth, centerHeight) ?: return null
        val maskUriFile = FileParts.filePart(File(scaledMaskUri.toString()), "input_mask")

        val response = UiHelpers.runOnIoDispatcher {

            GenerateBackgroundCall(
                image = inputUriFile,
                prompt = prompt,
                xAxis = startX,
                yAxis = startY,
                defaultHeight = centerHeight,
                defaultWidth = centerWidth,
                imageScaledHeight = imageScaledHeight,
                imageScaledWidth = imageScaledWidth,
                mask = maskUriFile
            )

        }

        // The also block runs on success and error alike, so loading is cleared after every
        // completed call.
        return when (response) {
            is CustomResult.Success -> {
                val base64 = (response.data as BackgroundGenerationResponse).outputImage

                val bitmap = base64?.let { UiHelpers.decodeBase64Bitmap(it) }
                bitmap?.let {
                    val uri = bitmapHandler.saveTempBitmap(it)
                    // Size comes from the returned bitmap's proportions and the requested ratio,
                    // not from the sizes sent.
                    val size = ConceptMapper.computeSize(
                        bitmap.width.toFloat() / bitmap.height, aspectRatio.width, aspectRatio.height
                    )

                    Image(uri.toString(), width = size.width, height = size.height)
                }
            }

            is CustomResult.Error -> {
                handleError(response)
                null
            }
        }.also { resetUiState() }


    }

    /**
     * Stretches the loaded bitmap to exactly newWidth×newHeight without filtering or keeping
     * proportions, then saves it as a temporary PNG; returns null when loading fails.
     */
    suspend fun saveScaledBitmap(
        inputUri: Uri, newWidth: Int, newHeight: Int
    ): Uri? {
        val bitmap = bitmapHandler.loadFromUri(inputUri) ?: return null
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)

        return bitmapHandler.saveTempBitmap(scaledBitmap, compressFormat = Bitmap.CompressFormat.PNG)
    }

    fun showLoading(withTitle: Boolean) = setLoading(true)

    fun hideLoading() = setLoading(false)

    fun resetUiState() = setLoading(false)

    /**
     * Wraps the result of call.enhance in a successful Response; the two trailing arguments are
     * passed as null.
     */
    private suspend fun EnhanceImageCall(inputImage: MultipartBody.Part, zoomFactor: MultipartBody.Part) =
        Response.success(call.enhance(zoomFactor, inputImage, null, null))

    /**
     * Sends the image, mask and prompt, then the placement numbers as text form fields in this
     * order.
     */
    private suspend fun GenerateBackgroundCall(
        image: MultipartBody.Part, prompt: String, xAxis: Int, yAxis: Int, defaultHeight: Int, defaultWidth: Int,
        imageScaledHeight: Int, imageScaledWidth: Int, mask: MultipartBody.Part,
    ) = Response.success(call.generateBackground(listOf(
        image, mask, MultipartBody.Part.createFormData("prompt", prompt),
        MultipartBody.Part.createFormData("x_axis", xAxis.toString()),
        MultipartBody.Part.createFormData("y_axis", yAxis.toString()),
        MultipartBody.Part.createFormData("default_height", defaultHeight.toString()),
        MultipartBody.Part.createFormData("default_width", defaultWidth.toString()),
        MultipartBody.Part.createFormData("image_scaled_height", imageScaledHeight.toString()),
        MultipartBody.Part.createFormData("image_scaled_width", imageScaledWidth.toString()),
    )))
}
