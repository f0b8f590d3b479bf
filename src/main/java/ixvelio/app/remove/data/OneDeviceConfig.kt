/*
 * Gson-mapped on-device settings that pair an optional text detection block with the
 * enable_snap_bg flag, which is stored as enableMelvoVan.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OneDeviceConfig(
    @SerializedName("text_detection") val textDetection: TextDetection?,
    @SerializedName("enable_snap_bg") val enableMelvoVan: Boolean? = true,
) {

    /**
     * Both fields are nullable, so callers must handle a missing accuracy or enable value.
     */
    @Keep
    data class TextDetection(
        @SerializedName("accuracy") val accuracy: Float?,
        @SerializedName("enable") val enable: Boolean?
    )

    companion object {
        /**
         * The default keeps enableMelvoVan true and turns text detection on with accuracy 0.5.
         */
        @JvmField
        val default = OneDeviceConfig(
            TextDetection(0.5f, true)
        )
    }
}
