package model

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri

/** One MediaStore row as the album loaders group it. */
data class ImageEntry(
    @JvmField val bucketName: String,
    @JvmField val uri: Uri
) {
    companion object {
        /** A row without an id gives null, one without a bucket name the name "". */
        @JvmStatic
        fun fromCursor(cursor: Cursor, contentUri: Uri): ImageEntry? {
            val idIndex = cursor.getColumnIndex("_id")
            if (idIndex < 0 || cursor.isNull(idIndex)) return null
            val nameIndex = cursor.getColumnIndex("bucket_display_name")
            val bucketName = if (nameIndex < 0 || cursor.isNull(nameIndex)) "" else cursor.getString(nameIndex)
            return ImageEntry(bucketName, ContentUris.withAppendedId(contentUri, cursor.getLong(idIndex)))
        }
    }
}
