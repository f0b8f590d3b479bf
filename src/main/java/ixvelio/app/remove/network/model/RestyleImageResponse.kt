/*
 * Gson-mapped reply carrying the output image as a plain string and its image id, either possibly
 * null.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleImageResponse(
    @SerializedName("output_image")
    val outputImage: String?,
    @SerializedName("image_id")
    val imageId: String?
) {
}
