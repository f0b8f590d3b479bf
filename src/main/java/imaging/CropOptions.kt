package imaging

import android.graphics.Bitmap
import app.imagesave.ImageUtils

/**
 * Where the crop screen keeps its work: it reads the photo and mask it crops from their files, and
 * each bitmap it is handed is saved as a temporary PNG named after its role ("edit_bitmap",
 * "mask_bitmap").
 */
class CropOptions {
    /** The bitmap of the file at [path] that a crop starts from (the photo or its mask). */
    fun process(path: String): Bitmap = ImageUtils.decodeBitmapFile(path)

    /** The saved file's path, or null when it could not be written. */
    fun saveBitmap(bitmap: Bitmap, name: String): String? =
        ImageUtils.saveTempBitmapPath(bitmap, name, Bitmap.CompressFormat.PNG)
}
