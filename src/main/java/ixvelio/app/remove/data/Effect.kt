package ixvelio.app.remove.data

import androidx.annotation.Keep
import json.FieldName

/**
 * isPremium is the only field that cannot be null.
 */
@Keep
data class Effect(
    @FieldName("name")
    val name: String?,
    @FieldName("style_id")
    val styleId: String?,
    @FieldName("thumbnail_url")
    val thumbnailUrl: String?,
    @FieldName("category")
    val category: String?,
    @FieldName("premium")
    val isPremium: Boolean
)
