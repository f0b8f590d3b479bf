/*
 * Describes a background image from nullable Gson-mapped fields, while isFromLocal has no JSON key
 * and defaults to false in Kotlin constructor calls.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhotoBackground(
    @SerializedName("category") val category: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("url") val url: String?,
    val isFromLocal: Boolean = false,
)
