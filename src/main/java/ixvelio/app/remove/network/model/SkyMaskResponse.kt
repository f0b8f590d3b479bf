package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import lh.b_2

/**
 * The property is named outputImage but maps to the mask key.
 */
@Keep
data class SkyMaskResponse(
    @b_2("mask")
    val outputImage: String?
) {
}
