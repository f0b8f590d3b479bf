package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the image at uri, or null when it can't be opened or read. A uri with no scheme is a
 * file path (ImageUtils.saveBitmap hands its files on as Uri.parse(path)).
 */
suspend fun decodeUri(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    try {
        if (uri.scheme == null) return@withContext java.io.File(uri.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
