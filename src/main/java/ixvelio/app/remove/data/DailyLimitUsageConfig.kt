package ixvelio.app.remove.data

import androidx.annotation.Keep
import json.FieldName

/**
 * Daily usage limits per service, read from JSON keys named by FieldName. getCounter matches on
 * these same key strings, and any counter missing from the JSON stays null.
 */
@Keep
data class DailyLimitUsageConfig(
    @FieldName("remove_object")
    val removeObject: Int? = null,
    @FieldName("enhance_image")
    val enhanceImage: Int? = null,
    @FieldName("restyle")
    val restyle: Int? = null,
    @FieldName("anime")
    val anime: Int? = null,
    @FieldName("remove_background")
    val removeBackground: Int? = null,
    @FieldName("sky_wizard")
    val skyWizard: Int? = null,
    @FieldName("restoration")
    val restoration: Int? = null,
    @FieldName("passport_maker")
    val norviTra: Int? = null,
    @FieldName("editor")
    val editor: Int? = null,
    @FieldName("snap_bg")
    val melvoVan: Int? = null,
    @FieldName("enhance_video")
    val enhanceVideo: Int? = null,
    @FieldName("editor_preview")
    val editorPreview: Int? = null,
    @FieldName("limit_usage_services")
    val limitUsageServices: Set<String>?
) {
    // Unknown services fall back to the editor counter.
    fun getCounter(service: String): Int? {
        // The "editor" key reaches the else branch too. A null result means that service's limit
        // was not set.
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
