/*
 * Gson fills the image string and its id; either may be null.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OutputImageResponse(
    @SerializedName("image")
    val image: String?,
    @SerializedName("image_id")
    val imageId: String?,
)
