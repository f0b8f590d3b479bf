/*
 * Returns a new Bitmap holding the cropRect part of bitmap, created on Dispatchers.IO while the
 * caller suspends.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Crops [bitmap] to [cropRect] on Dispatchers.IO, same as cropBitmap */
internal suspend fun cropBitmapAlt(viewModel: CropViewModel, bitmap: Bitmap, cropRect: Rect): Bitmap {
    return withContext(Dispatchers.IO) {
        // createBitmap throws IllegalArgumentException when cropRect reaches past the bitmap.
        Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
    }
}
