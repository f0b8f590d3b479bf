/*
 * Describes one service entry that Gson maps from the JSON keys in SerializedName. Only id and
 * isEnabled have non-null types; the other eight fields are nullable and need null checks wherever
 * they are read.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServiceConfig(
    @SerializedName("id") val id: String,
    @SerializedName("is_enabled") val isEnabled: Boolean,
    @SerializedName("lottie_icon") val lottieIcon: String?,
    @SerializedName("svg_icon") val svgIcon: String?,
    @SerializedName("show_in_saved_success_popup") val showInSavedSuccessPopup: Boolean?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("section") val section: String?,
    @SerializedName("is_portrait") val isPortrait: Boolean?,
    @SerializedName("media_type") val mediaType: String?,
    @SerializedName("is_ai_tool") val isAiTool: Boolean?,
)
