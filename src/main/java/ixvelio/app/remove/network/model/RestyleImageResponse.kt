package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import lh.b_2

/**
 * Unlike restoration, output_image comes back here as a String, not an object.
 */
@Keep
data class RestyleImageResponse(
    @b_2("output_image")
    val outputImage: String?,
    @b_2("image_id")
    val imageId: String?
) {
}
