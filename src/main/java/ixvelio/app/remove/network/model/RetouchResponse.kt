package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import lh.b_2

/**
 * Both fields are declared non-null, unlike the other response models here.
 */
@Keep
data class RetouchResponse(
    @b_2("image_id")
    val imageId: String,
    @b_2("image")
    val image: String
) {
}
