package ixvelio.app.remove.melvovan.data.editor.stock

import androidx.annotation.Keep
import serialization.JsonField

@Keep
data class StockCollectionItem(
    @JsonField("id") val id: String,
    @JsonField("title") val title: String?,
    @JsonField("description") val description: String?,
    @JsonField("published_at") val publishedAt: String?,
    @JsonField("last_collected_at") val lastCollectedAt: String?,
    @JsonField("updated_at") val updatedAt: String?,
    @JsonField("featured") val featured: Boolean?,
    @JsonField("total_photos") val totalPhotos: Int?,
    @JsonField("private") val private: Boolean?,
    @JsonField("share_key") val shareKey: String?,
    @JsonField("cover_photo") val coverPhoto: CoverPhoto?
) {
    /**
     * Null when the cover photo, its urls or the regular size is absent. The value is recomputed
     * from coverPhoto on every read.
     */
    val previewUrl: String?
        get() = coverPhoto?.urls?.regular

}
