package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The profile photo screen's settings; a null longest side exports at the print size. */
@Keep
data class ProfilePhotoConfig(
    @SerializedName("colors") val colors: List<String>?,
    @SerializedName("dimension") val dimension: Int?,
    @SerializedName("passport_flow") val passportFlow: Boolean?,
) {
    /** A print size; width and height in unit ("cm", else inches). */
    @Keep
    data class ProfilePhotoRatio(
        @SerializedName("width") val width: String,
        @SerializedName("height") val height: String,
        @SerializedName("unit") val unit: String,
    ) {
        /** For example "3.5x4.5 cm". */
        val text: String
            get() = "${width}x$height $unit"
    }
}
