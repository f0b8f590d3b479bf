/*
 * Describes one style effect entry read from JSON: its display name, style id, thumbnail location,
 * category and whether it requires premium.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Effect(
    @SerializedName("name")
    val name: String?,
    @SerializedName("style_id")
    val styleId: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("premium")
    val isPremium: Boolean
)
