/*
 * Top-level wrapper that Gson fills with the list under the "banners" key.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeBannersConfig(
    @field:SerializedName("banners")
    val banners : List<HomeBannerItemConfig>
)
