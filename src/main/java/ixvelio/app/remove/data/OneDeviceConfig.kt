package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.JsonField

@Keep
data class OneDeviceConfig(
    @JsonField("text_detection") val textDetection: TextDetection?,
    @JsonField("enable_snap_bg") val enableMelvoVan: Boolean? = true,
) {

    @Keep
    data class TextDetection(
        @JsonField("accuracy") val accuracy: Float?,
        @JsonField("enable") val enable: Boolean?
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
