package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The profile photo screen's settings: the background colours offered (hex strings), the longest
 * side of the exported photo (null exports at the print size instead), and whether the screen
 * runs as the passport maker's flow.
 */
@Keep
data class ProfilePhotoConfig(
    @SerializedName("colors") val colors: List<String>?,
    @SerializedName("dimension") val dimension: Int?,
    @SerializedName("passport_flow") val passportFlow: Boolean?,
) {
    /**
     * A print size; width and height are decimal numbers in unit ("cm", else inches).
     */
    @Keep
    data class ProfilePhotoRatio(
        @SerializedName("width") val width: String,
        @SerializedName("height") val height: String,
        @SerializedName("unit") val unit: String,
    ) {
        /**
         * For example "3.5x4.5 cm".
         */
        val text: String
            get() = "${width}x$height $unit"
    }
}
