package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.JsonField

@Keep
data class NativeAdsConfig(
    @JsonField("enable") val enable: Boolean?,
    @JsonField("home_banner") val homeBanner: Boolean?,
    @JsonField("saved_image_popup") val savedImagePopup: Boolean?,
    @JsonField("image_picker") val imagePicker: Boolean?,
    @JsonField("anime_style_picker") val animeStylePicker: Boolean?
) {
    /**
     * Each placement is on only when both the master enable flag and its own flag are true; a null
     * flag counts as off.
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
