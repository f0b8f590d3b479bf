package ixvelio.app.remove.screen.picker

import android.net.Uri

/**
 * What the image grid's tiles call on the picker screen: a picked gallery or sample image, or the
 * camera (and empty-state) tile.
 */
interface ImagePickerListener {
    fun onImageSelected(uri: Uri, isSampleImage: Boolean)

    fun launchCamera()
}
