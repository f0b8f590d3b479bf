/*
 * Hands bitmap to cropOptions.saveBitmap with the name "mask_bitmap" on Dispatchers.IO and returns
 * its result to the suspended caller.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves [bitmap] as "mask_bitmap" on Dispatchers.IO */
internal suspend fun maskBitmap(viewModel: CropViewModel, bitmap: Bitmap): Any? {
    val cropOptions = viewModel.cropOptions
    return withContext(Dispatchers.IO) {
        cropOptions.saveBitmap(bitmap, "mask_bitmap")
    }
}
