package gallery

import android.net.Uri

/** One image or video of the device's gallery. */
data class ImageItem(
    val bucketName: String,
    val uri: Uri,
    val dateAdded: Long,
)
