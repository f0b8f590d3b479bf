/*
 * Holds Gson-mapped native ad switches, where each Enabled property pairs the master enable flag
 * with one placement flag, so a null or absent field counts as off.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NativeAdsConfig(
    @SerializedName("enable") val enable: Boolean?,
    @SerializedName("home_banner") val homeBanner: Boolean?,
    @SerializedName("saved_image_popup") val savedImagePopup: Boolean?,
    @SerializedName("image_picker") val imagePicker: Boolean?,
    @SerializedName("anime_style_picker") val animeStylePicker: Boolean?
) {
    /**
     * This is true only when both flags are exactly true, so enable=true with homeBanner=null
     * gives false.
     */
    val homeBannerEnabled: Boolean
        get() = enable == true && homeBanner == true

    val savedImagePopupEnabled: Boolean
        get() = enable == true && savedImagePopup == true

    val imagePickerEnabled: Boolean
        get() = enable == true && imagePicker == true

    val animeStylePickerEnabled: Boolean
        get() = enable == true && animeStylePicker == true
}
