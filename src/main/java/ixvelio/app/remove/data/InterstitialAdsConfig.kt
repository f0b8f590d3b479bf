/*
 * Holds interstitial-ad settings that Gson fills from the JSON keys named in @SerializedName, with
 * every field nullable so a missing key stays null. The computed properties combine one placement
 * flag with the master enable flag, so a placement counts as on only when both pass orFalse(). The
 * restyle and sky-change counts are exposed only as raw fields.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.util.orFalse

@Keep
data class InterstitialAdsConfig(

    // 1) enable: bool
    @SerializedName("enable")
    val enable: Boolean?,

    // 2) after_remove_times: int
    @SerializedName("after_remove_times")
    val afterRemoveTimes: Int?,

    // 3) on_click_save: bool
    @SerializedName("on_click_save")
    val savedImagePopup: Boolean?,

    // 4) on_enhancing: bool
    @SerializedName("on_enhancing")
    val onEnhancing: Boolean?,

    // 5) after_restyle_times: int
    @SerializedName("after_restyle_times")
    val afterRestyleTimes: Int?,

    // 6) at_first_restyle_time: int
    @SerializedName("at_first_restyle_time")
    val atFirstRestyleTime: Int?,

    // 7) show_ads_after_select_image_for_removing_object: bool
    @SerializedName("show_ads_after_select_image_for_removing_object")
    val showAdsAfterSelectImageForRemovingObject: Boolean?,

    // 8) show_ads_exit_app: bool
    @SerializedName("show_ads_exit_app")
    val showAdsExitApp: Boolean?,

    // 9) show_ads_remove_bg: bool
    @SerializedName("show_ads_remove_bg")
    val showAdsRemoveBg: Boolean?,

    // 10) while_detecting_sky: bool
    @SerializedName("while_detecting_sky")
    val showAdsWhileDetectingSky: Boolean?,

    // 11) after_change_sky_times: int
    @SerializedName("after_change_sky_times")
    val afterChangeSkyTimes: Int?,

    // 12) while_restoring: bool
    @SerializedName("while_restoring")
    val showAdsRestoration: Boolean?,

) {
    /**
     * The result is true only when orFalse() is true for both enable and on_enhancing. The other
     * flag getters below follow the same pattern.
     */
    val enhanceImageEnabled:Boolean
        get() = enable.orFalse() && onEnhancing.orFalse()

    val savedImagePopupEnabled:Boolean
        get() = enable.orFalse() && savedImagePopup.orFalse()

    /**
     * -1 is returned when ads are off or the count is missing. For example, enable true with 3
     * gives 3, enable true with null gives -1, and enable false with 5 gives -1, so callers cannot
     * tell these cases apart.
     */
    val afterRemoveTimesCount:Int
        get() = if(enable.orFalse()) afterRemoveTimes ?: -1 else -1

    val showAdsRemoveBgEnabled:Boolean
        get() = enable.orFalse() && showAdsRemoveBg.orFalse()

    val showAdsExitAppEnabled:Boolean
        get() = enable.orFalse() && showAdsExitApp.orFalse()

    val showAdsAfterSelectImageForRemovingObjectEnabled:Boolean
        get() = enable.orFalse() && showAdsAfterSelectImageForRemovingObject.orFalse()

    val showAdsDetectingSkyEnabled:Boolean
        get() = enable.orFalse() && showAdsWhileDetectingSky.orFalse()

    val showAdsRestorationEnabled:Boolean
        get() = enable.orFalse() && showAdsRestoration.orFalse()
}
