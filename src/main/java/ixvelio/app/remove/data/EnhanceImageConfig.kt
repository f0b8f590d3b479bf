/*
 * Holds the image size limits for enhancement, parsed by Gson. Upload sizes and maximum supported
 * sizes are split into standard and premium tiers, and there is a separate upscale cap. Every
 * field is nullable, so callers need a fallback such as defaultConfig.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnhanceImageConfig(
    @SerializedName("max_supported_image_size")
    val maxSupportedImageSize: Int?,
    @SerializedName("upscale_max_image_size")
    val upscaleMaxImageSize: Int?,
    @SerializedName("standard_upload_image_size")
    val standardUploadImageSize: Int?,
    @SerializedName("premium_upload_image_size")
    val premiumUploadImageSize: Int?,
    @SerializedName("standard_max_supported_image_size")
    val standardMaxSupportedImageSize: Int?,
    @SerializedName("premium_max_supported_image_size")
    val premiumMaxSupportedImageSize: Int?
) {
    companion object {
        const val DEFAULT_MAX_SUPPORTED_IMAGE_SIZE = 3000
        const val DEFAULT_MAX_UPSCALE_SIZE = 1000

        /**
         * A fully populated fallback: both tiers get 1200 for upload and 3000 for maximum
         * supported size, and upscaling is capped at 1000.
         */
        val defaultConfig =
            EnhanceImageConfig(
                maxSupportedImageSize = DEFAULT_MAX_SUPPORTED_IMAGE_SIZE,
                upscaleMaxImageSize = DEFAULT_MAX_UPSCALE_SIZE,
                standardUploadImageSize = 1200,
                premiumUploadImageSize = 1200,
                standardMaxSupportedImageSize = 3000,
                premiumMaxSupportedImageSize = 3000
            )
    }
}
