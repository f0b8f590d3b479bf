/*
 * Applies an adjust tile to the passport preview: a null tile drops the overlay, auto light sets
 * the alpha, and each rotate or flip is baked into the bitmaps before the filter is redrawn.
 */
package app.calterix

import android.graphics.Bitmap
import android.graphics.Matrix
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.FilterItem
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.FilterType

/** The adjust tile picked in the preview; the retouched overlay, once loaded, turns with the photo. */
fun PassportEditorViewModel.applyFilterType(item: FilterItem?) {
    if (item == null) {
        overlayEnabled = false
        applyFilter()
        return
    }
    // One matrix goes to both bitmaps, so a 400x300 photo and its overlay both become 300x400
    // after a rotate and stay aligned.
    val matrix = Matrix()
    when (item.type) {
        FilterType.AUTO_LIGHT -> {
            applyAlpha(item.defaultValue.toInt())
            return
        }
        FilterType.ROTATE -> matrix.postRotate(90f)
        FilterType.FLIP_VERTICAL -> matrix.postScale(1f, -1f)
        FilterType.FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
    }
    val photo = noFilterBitmap ?: return
    noFilterBitmap = transformed(photo, matrix)
    overlayBitmap = overlayBitmap?.let { transformed(it, matrix) }
    applyFilter()
}

private fun transformed(bitmap: Bitmap, matrix: Matrix): Bitmap =
    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
