package model

import android.net.Uri

/** One media bucket as the bucket loaders list it. */
data class Album(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val cover: Uri?,
    @JvmField val count: Int
)
