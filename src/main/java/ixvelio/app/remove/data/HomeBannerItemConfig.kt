/*
 * One home banner entry parsed by Gson. type is non-null in Kotlin, but Gson sets fields by
 * reflection, so an entry without "type" can still leave it null. The other fields are optional
 * image and Lottie links, a deep link, headline options and a duration.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeBannerItemConfig(
    @field:SerializedName("type") val type : String,
    @field:SerializedName("lottie_url") val lottieUrl: String?,
    @field:SerializedName("deeplink") val deepLink : String?,
    @field:SerializedName("headline_option") val headlineOptionConfig : HeadlineOptionConfig?,
    @field:SerializedName("original_image_url") val originalImageUrl : String?,
    @field:SerializedName("processing_image_url") val processingImageUrl : String?,
    @field:SerializedName("result_image_url") val resultImageUrl : String?,
    @field:SerializedName("image_url") val imageUrl : String?,
    @field:SerializedName("duration") val duration : Long?
)
