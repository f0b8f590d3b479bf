package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import lh.b_2

@Keep
data class AnimeVideoResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_video_url")
    val videoUrl: String?,
)
