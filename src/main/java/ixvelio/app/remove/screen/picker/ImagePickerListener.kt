package ixvelio.app.remove.screen.picker

import android.net.Uri

/** What the image grid's tiles call on the picker screen. */
interface ImagePickerListener {
    fun onImageSelected(uri: Uri, isSampleImage: Boolean)

    fun launchCamera()
}
