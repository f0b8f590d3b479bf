/*
 * Gson model for one effect entry. @SerializedName maps JSON keys such as "id" to styleId, and
 * @Keep stops shrinking from removing or renaming the class.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnimeEffect(
        @SerializedName("name") val name: String?,
        @SerializedName("id") val styleId: String?,
        @SerializedName("thumbnail_url") val thumbnailUrl: String?,
        @SerializedName("category") val category: String?,
        @SerializedName("premium") val isPremium: Boolean,
        @SerializedName("has_v2") val hasV2: Boolean?,
)
