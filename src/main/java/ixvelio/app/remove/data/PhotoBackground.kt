package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.JsonField

@Keep
data class PhotoBackground(
    @JsonField("category") val category: String?,
    @JsonField("name") val name: String?,
    @JsonField("thumbnail_url") val thumbnailUrl: String?,
    @JsonField("url") val url: String?,
    val isFromLocal: Boolean = false,
)
