/*
 * Models one cover photo that Gson builds from JSON, mapping each property to its snake_case key;
 * all properties are nullable, so an absent key yields null.
 */
package ixvelio.app.remove.melvovan.data.editor.stock

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class or its fields, which Gson reaches only by
 * reflection.
 */
@Keep
data class CoverPhoto(
    @SerializedName("id") val id: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("promoted_at") val promotedAt: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("color") val color: String?,
    @SerializedName("blur_hash") val blurHash: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("alt_description") val altDescription: String?,
    @SerializedName("urls") val urls: Urls?,
    @SerializedName("likes") val likes: Int?,
    @SerializedName("liked_by_user") val likedByUser: Boolean?,
)
