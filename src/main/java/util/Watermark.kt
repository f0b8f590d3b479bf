package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

/** Puts the watermark at the bottom end corner of [bitmap] as [imageView] shows it (fitted and centred). */
fun bindWatermark(container: View, imageView: View, bitmap: Bitmap) {
    if (imageView.width == 0 || imageView.height == 0 || bitmap.width == 0 || bitmap.height == 0) return
    val scale = min(imageView.width.toFloat() / bitmap.width, imageView.height.toFloat() / bitmap.height)
    container.x = imageView.x + (imageView.width + bitmap.width * scale) / 2f - container.width
    container.y = imageView.y + (imageView.height + bitmap.height * scale) / 2f - container.height
}

/** Null when unreadable. */
suspend fun loadWatermark(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
}
