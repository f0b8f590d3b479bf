package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.b_2

@Keep
data class AnimeEffect(
        @b_2("name") val name: String?,
        @b_2("id") val styleId: String?,
        @b_2("thumbnail_url") val thumbnailUrl: String?,
        @b_2("category") val category: String?,
        @b_2("premium") val isPremium: Boolean,
        @b_2("has_v2") val hasV2: Boolean?,
)
