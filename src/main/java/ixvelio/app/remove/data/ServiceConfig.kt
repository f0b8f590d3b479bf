package ixvelio.app.remove.data

import androidx.annotation.Keep
import json.JsonName

/**
 * Only id and isEnabled are non-nullable. Every other field can be null, so each reader supplies
 * its own fallback.
 */
@Keep
data class ServiceConfig(
    @JsonName("id") val id: String,
    @JsonName("is_enabled") val isEnabled: Boolean,
    @JsonName("lottie_icon") val lottieIcon: String?,
    @JsonName("svg_icon") val svgIcon: String?,
    @JsonName("show_in_saved_success_popup") val showInSavedSuccessPopup: Boolean?,
    @JsonName("tag") val tag: String?,
    @JsonName("section") val section: String?,
    @JsonName("is_portrait") val isPortrait: Boolean?,
    @JsonName("media_type") val mediaType: String?,
    @JsonName("is_ai_tool") val isAiTool: Boolean?,
)
