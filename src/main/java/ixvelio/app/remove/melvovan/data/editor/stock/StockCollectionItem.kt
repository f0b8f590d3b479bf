/*
 * Models one stock collection that Gson parses from JSON, including an optional nested CoverPhoto.
 */
package ixvelio.app.remove.melvovan.data.editor.stock

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StockCollectionItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("published_at") val publishedAt: String?,
    @SerializedName("last_collected_at") val lastCollectedAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("featured") val featured: Boolean?,
    @SerializedName("total_photos") val totalPhotos: Int?,
    @SerializedName("private") val private: Boolean?,
    @SerializedName("share_key") val shareKey: String?,
    @SerializedName("cover_photo") val coverPhoto: CoverPhoto?
) {
    /**
     * Computed on each read with no backing field, so Gson ignores it; returns null when the cover
     * photo or its urls object is missing.
     */
    val previewUrl: String?
        get() = coverPhoto?.urls?.regular

}
