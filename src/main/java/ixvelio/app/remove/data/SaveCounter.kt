package ixvelio.app.remove.data

import androidx.annotation.Keep
import json.JsonName

/**
 * The last three counts are nullable with a default of 0, and getCounter reads a null in any of
 * them as 0. Each JSON key is also a service string that getCounter matches.
 */
@Keep
data class SaveCounter(
    @JsonName("day") val day: Long,
    @JsonName("remove_object") val removeObject: Int,
    @JsonName("enhance_image") val enhanceImage: Int,
    @JsonName("restyle") val restyle: Int,
    @JsonName("anime") val anime: Int,
    @JsonName("remove_background") val removeBackground: Int,
    @JsonName("sky_wizard") val skyWizard: Int,
    @JsonName("restoration") val restoration: Int,
    @JsonName("passport_maker") val norviTra: Int,
    @JsonName("editor") val editor: Int,
    @JsonName("editor_preview") val editorPreview: Int? = 0,
    @JsonName("snap_bg") val melvoVan: Int? = 0,
    @JsonName("enhance_video") val enhanceVideo: Int? = 0,
) {
    // Unknown services fall back to the editor counter
    fun getCounter(service: String): Int = when (service) {
        "snap_bg" -> melvoVan ?: 0
        "remove_object" -> removeObject
        "enhance_image" -> enhanceImage
        "enhance_video" -> enhanceVideo ?: 0
        "restyle" -> restyle
        "anime" -> anime
        "remove_background" -> removeBackground
        "sky_wizard" -> skyWizard
        "restoration" -> restoration
        "passport_maker" -> norviTra
        "editor_preview" -> editorPreview ?: 0
        else -> editor
    }
}
