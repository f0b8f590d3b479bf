package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.b_2

/**
 * banners is non-null, unlike most properties here, but it may be empty.
 */
@Keep
data class HomeBannersConfig(
    @field:b_2("banners")
    val banners : List<HomeBannerItemConfig>
)
