/*
 * Gson-mapped response pairing an image id with an output image string, both nullable.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnimeResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: String?,
)
