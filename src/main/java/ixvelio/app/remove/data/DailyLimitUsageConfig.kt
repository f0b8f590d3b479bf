/*
 * Holds per-service daily usage limits that Gson parses from JSON. Each service has one nullable
 * count, and there is an optional set of service names. Callers look up a limit with getCounter,
 * passing the same service string that serves as the JSON key.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailyLimitUsageConfig(
    @SerializedName("remove_object")
    val removeObject: Int? = null,
    @SerializedName("enhance_image")
    val enhanceImage: Int? = null,
    @SerializedName("restyle")
    val restyle: Int? = null,
    @SerializedName("anime")
    val anime: Int? = null,
    @SerializedName("remove_background")
    val removeBackground: Int? = null,
    @SerializedName("sky_wizard")
    val skyWizard: Int? = null,
    @SerializedName("restoration")
    val restoration: Int? = null,
    @SerializedName("passport_maker")
    val norviTra: Int? = null,
    @SerializedName("editor")
    val editor: Int? = null,
    @SerializedName("snap_bg")
    val melvoVan: Int? = null,
    @SerializedName("enhance_video")
    val enhanceVideo: Int? = null,
    @SerializedName("editor_preview")
    val editorPreview: Int? = null,
    @SerializedName("limit_usage_services")
    val limitUsageServices: Set<String>? = null
) {
    // Unknown services fall back to the editor counter.
    fun getCounter(service: String): Int? {
        // The keys match the SerializedName strings, so "snap_bg" returns melvoVan. The string
        // "editor" itself reaches the else branch. A null result means that service's limit was
        // absent from the JSON. limitUsageServices is not consulted here.
        return when (service) {
            "snap_bg" -> melvoVan
            "passport_maker" -> norviTra
            "enhance_image" -> enhanceImage
            "enhance_video" -> enhanceVideo
            "anime" -> anime
            "remove_background" -> removeBackground
            "restoration" -> restoration
            "restyle" -> restyle
            "sky_wizard" -> skyWizard
            "remove_object" -> removeObject
            "editor_preview" -> editorPreview
            else -> editor
        }
    }
}
