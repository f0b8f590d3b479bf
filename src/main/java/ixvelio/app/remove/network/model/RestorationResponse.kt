/*
 * Gson-mapped reply holding an image id and a nested output image object, either of which may be
 * null.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestorationResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: OutputImageResponse?
)
