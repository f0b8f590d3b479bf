package app.calterix

import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData

suspend fun PassportEditorViewModel.loadFilterBitmap(data: NorviTraRemovedImageData) {
    // When the URI yields no bitmap, noFilterBitmap and the filter stay unchanged.
    imageUtils.loadFromUri(data.objectUri)?.let { bitmap ->
        noFilterBitmap = bitmap
        applyFilter()
    }
}
