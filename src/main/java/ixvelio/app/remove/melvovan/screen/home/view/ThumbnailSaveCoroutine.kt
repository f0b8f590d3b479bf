/*
 * Loads a template bitmap at the target size and retries once after 500 ms if the first attempt
 * yields null. If both attempts fail, onReady receives null. Otherwise the bitmap is written as
 * PNG to the cache file for suffix unless that file already exists. onReady then receives the URI
 * of originalTwo, and the bitmap is recycled afterwards.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.data.template.Template
import storage.cacheFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun saveThumbnail(
    templateItem: Template,
    context: View,
    targetSize: Int,
    onReady: (Uri?) -> Unit,
    suffix: String,
    originalTwo: File
) {
    val firstBitmap = TemplateBitmapLoader.loadBitmap(templateItem, context.context, targetSize)
        ?: run {
            // Retry once after a short pause
            delay(500)
            TemplateBitmapLoader.loadBitmap(templateItem, context.context, targetSize)
        }

    if (firstBitmap == null) {
        onReady(null)
        return
    }
    val cachedFile = cacheFile(suffix)
    if (cachedFile.exists()) {
        Uri.fromFile(cachedFile)
    } else {
        val path = cacheFile(suffix).path
        try {
            FileOutputStream(path).use { stream ->
                firstBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    90, stream
                )
            }
            Uri.parse(path)
        } catch (e: IOException) {
            e.printStackTrace()
            // The partly written file is removed, and onReady is still called below.
            File(path).delete()
        }
    }
    onReady(Uri.fromFile(originalTwo))
    firstBitmap.recycle()
}
