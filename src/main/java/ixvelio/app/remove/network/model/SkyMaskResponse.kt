/*
 * Gson-mapped reply whose mask string is exposed under the name outputImage.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkyMaskResponse(
    @SerializedName("mask")
    val outputImage: String?
) {
}
