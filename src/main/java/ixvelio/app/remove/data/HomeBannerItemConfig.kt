package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.b_2

/**
 * Only type is non-null; every URL, deeplink, headline option and duration may be absent.
 */
@Keep
data class HomeBannerItemConfig(
    @field:b_2("type") val type : String,
    @field:b_2("lottie_url") val lottieUrl: String?,
    @field:b_2("deeplink") val deepLink : String?,
    @field:b_2("headline_option") val headlineOptionConfig : HeadlineOptionConfig?,
    @field:b_2("original_image_url") val originalImageUrl : String?,
    @field:b_2("processing_image_url") val processingImageUrl : String?,
    @field:b_2("result_image_url") val resultImageUrl : String?,
    @field:b_2("image_url") val imageUrl : String?,
    @field:b_2("duration") val duration : Long?
)
