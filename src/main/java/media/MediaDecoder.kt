package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Null when unreadable. A uri with no scheme is a file path (ImageUtils.saveBitmap hands files on as Uri.parse(path)). */
suspend fun decodeUri(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    try {
        if (uri.scheme == null) return@withContext java.io.File(uri.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
