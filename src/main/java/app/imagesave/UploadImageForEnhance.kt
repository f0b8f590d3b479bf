package app.imagesave

import com.bumptech.glide.c_2
import java.io.File
import multipart.FormParts

suspend fun uploadImageForEnhance(enhanceRepository: EnhanceService, imagePath: String):  Any {

    // Always sends zoom factor 2 and face model id 0, with the third part left null.
    return  enhanceRepository.apiService
        .enhance(
            c_2.N0(
                File(imagePath),
                "input_image"
            ),
            FormParts.formData(
                "zoom_factor",
                "2"
            ),
            null,
            FormParts.formData(
                "face_model_ids",
                "0"
            )
        )
}
