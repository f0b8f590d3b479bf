/*
 * Loads the bitmap at data.objectUri, stores it as noFilterBitmap and reapplies the filter; a null
 * load changes nothing.
 */
package app.calterix

import android.graphics.Bitmap
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData

suspend fun PassportEditorViewModel.loadFilterBitmap(data: NorviTraRemovedImageData) {
    bitmapHandler.loadFromUri(data.objectUri)?.let { bitmap ->
        noFilterBitmap = bitmap as Bitmap
        applyFilter()
    }
}
