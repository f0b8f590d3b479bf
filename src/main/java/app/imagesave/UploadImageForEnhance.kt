/*
 * Uploads the image file at imagePath to the enhance endpoint as the multipart part "input_image".
 * The request also sends the form fields zoom_factor "2" and face_model_ids "0", and the function
 * returns the untyped response.
 */
package app.imagesave

import multipart.FileParts
import java.io.File
import okhttp3.MultipartBody

suspend fun uploadImageForEnhance(enhanceRepository: EnhanceService, imagePath: String):  Any {

    return  enhanceRepository.apiService
        .enhance(
            FileParts.filePart(
                File(imagePath),
                "input_image"
            ),
            MultipartBody.Part.createFormData(
                "zoom_factor",
                "2"
            ),
            null,
            MultipartBody.Part.createFormData(
                "face_model_ids",
                "0"
            )
        )
}
