package gallery

import android.net.Uri

/** One image or video of the device's gallery: its album (bucket) name, content URI and when it was added. */
data class ImageItem(
    val bucketName: String,
    val uri: Uri,
    val dateAdded: Long,
)
