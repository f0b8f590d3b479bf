package model

import android.net.Uri

/** One image or video of a paged MediaStore query. */
data class PagedImage(
    val uri: Uri,
    val date: Long?,
    val name: String,
    val id: Long,
    val bucket: String
)
