/*
 * Gson-mapped response with a face id, an integer box and png strings, each nullable.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class AdditionFaceResponse(
    @SerializedName("face_id")
    val faceId: Int?,
    @SerializedName("box")
    val box: List<Int>?,
    @SerializedName("png")
    val faces: List<String>?
)
