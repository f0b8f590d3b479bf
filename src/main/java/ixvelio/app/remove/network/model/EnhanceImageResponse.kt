package ixvelio.app.remove.network.model

import androidx.annotation.Keep

import lh.b_2

/**
 * Every field is nullable, so callers must handle null lists, counts and error.
 */
@Keep
data class EnhanceImageResponse(
    @b_2("output_images")
    var outputImages: List<String>? = null,
    @b_2("faces")
    val additionalFaces: List<AdditionFaceResponse>?,
    @b_2("num_face_models")
    val numOfModels: Int?,
    @b_2("num_total_faces")
    val numOfTotalFace: Int?,
    @b_2("error")
    val error: String?
)
