package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import lh.b_2

/**
 * Both fields are nullable, so callers must handle an absent id or image.
 */
@Keep
data class RestorationResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_image")
    val outputImage: OutputImageResponse?
)
