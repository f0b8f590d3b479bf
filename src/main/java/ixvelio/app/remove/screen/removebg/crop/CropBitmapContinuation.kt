/*
 * Copies the cropRect region of bitmap into a new Bitmap on Dispatchers.IO, suspending the caller
 * until done.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Crops [bitmap] to [cropRect] on Dispatchers.IO */
internal suspend fun cropBitmap(viewModel: CropViewModel, bitmap: Bitmap, cropRect: Rect): Bitmap {
    return withContext(Dispatchers.IO) {
        // The rect must lie inside bitmap, or createBitmap throws IllegalArgumentException.
        Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
    }
}
