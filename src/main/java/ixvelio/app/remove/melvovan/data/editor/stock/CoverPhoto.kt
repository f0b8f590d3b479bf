package ixvelio.app.remove.melvovan.data.editor.stock

import androidx.annotation.Keep
import serialization.JsonField

@Keep
data class CoverPhoto(
    @JsonField("id") val id: String?,
    @JsonField("slug") val slug: String?,
    @JsonField("created_at") val createdAt: String?,
    @JsonField("updated_at") val updatedAt: String?,
    @JsonField("promoted_at") val promotedAt: String?,
    @JsonField("width") val width: Int?,
    @JsonField("height") val height: Int?,
    @JsonField("color") val color: String?,
    @JsonField("blur_hash") val blurHash: String?,
    @JsonField("description") val description: String?,
    @JsonField("alt_description") val altDescription: String?,
    @JsonField("urls") val urls: Urls?,
    @JsonField("likes") val likes: Int?,
    @JsonField("liked_by_user") val likedByUser: Boolean?,
)
