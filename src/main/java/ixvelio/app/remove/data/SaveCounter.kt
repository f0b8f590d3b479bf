/*
 * Holds one Int per service, plus a Long day, read by Gson from the snake_case JSON keys in
 * SerializedName. getCounter turns a service key string into its Int, using the same strings as
 * those JSON keys.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaveCounter(
    @SerializedName("day") val day: Long,
    @SerializedName("remove_object") val removeObject: Int,
    @SerializedName("enhance_image") val enhanceImage: Int,
    @SerializedName("restyle") val restyle: Int,
    @SerializedName("anime") val anime: Int,
    @SerializedName("remove_background") val removeBackground: Int,
    @SerializedName("sky_wizard") val skyWizard: Int,
    @SerializedName("restoration") val restoration: Int,
    @SerializedName("passport_maker") val norviTra: Int,
    @SerializedName("editor") val editor: Int,
    @SerializedName("editor_preview") val editorPreview: Int? = 0,
    @SerializedName("snap_bg") val melvoVan: Int? = 0,
    @SerializedName("enhance_video") val enhanceVideo: Int? = 0,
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
