/*
 * Gson-mapped reply with an image id and an image string, both declared non-nullable.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RetouchResponse(
    @SerializedName("image_id")
    val imageId: String,
    @SerializedName("image")
    val image: String
) {
}
