package model

import android.net.Uri

/**
 * One image or video of a paged MediaStore query: its content uri, date added, display name, id and
 * bucket (album) name.
 */
data class PagedImage(
    val uri: Uri,
    val date: Long?,
    val name: String,
    val id: Long,
    val bucket: String
)
