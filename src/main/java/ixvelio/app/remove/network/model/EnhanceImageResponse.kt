/*
 * Gson model for an image-enhance reply: output image strings, per-face entries, face-model and
 * total-face counts, and an error string; all fields are nullable.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EnhanceImageResponse(
    @SerializedName("output_images")
    var outputImages: List<String>? = null,
    @SerializedName("faces")
    val additionalFaces: List<AdditionFaceResponse>?,
    @SerializedName("num_face_models")
    val numOfModels: Int?,
    @SerializedName("num_total_faces")
    val numOfTotalFace: Int?,
    @SerializedName("error")
    val error: String?
)
