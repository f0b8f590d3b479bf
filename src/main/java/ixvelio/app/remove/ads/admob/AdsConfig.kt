/*
 * Gson-mapped ad settings; shouldShowInterAd is true when splash_ad_type equals "inter" in any
 * letter case.
 */
package ixvelio.app.remove.ads.admob

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsConfig(
    @SerializedName("show_splash_ad_percent")
    val showSplashAdPercent: Int,
    @SerializedName("splash_ad_type")
    val splashAdType: String
) {
    val shouldShowInterAd: Boolean
        get() = splashAdType.equals("inter", ignoreCase = true)
}
