package imaging

import android.graphics.Bitmap
import app.imagesave.ImageUtils

/** Where the crop screen keeps its work: each bitmap is saved as a temporary PNG named after its role. */
class CropOptions {
    fun process(path: String): Bitmap = ImageUtils.decodeBitmapFile(path)

    /** The saved file's path, or null when it could not be written. */
    fun saveBitmap(bitmap: Bitmap, name: String): String? =
        ImageUtils.saveTempBitmapPath(bitmap, name, Bitmap.CompressFormat.PNG)
}
