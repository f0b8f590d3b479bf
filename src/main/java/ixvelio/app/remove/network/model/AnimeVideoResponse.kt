/*
 * Gson-mapped response pairing an image id with an output video URL, both nullable.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnimeVideoResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_video_url")
    val videoUrl: String?,
)
