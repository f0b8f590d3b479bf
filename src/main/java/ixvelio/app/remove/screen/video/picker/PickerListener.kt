package ixvelio.app.remove.screen.video.picker

import android.net.Uri

/**
 * What the video grid's tiles call on the picker screen: a picked video, or the camera tile.
 */
interface PickerListener {
    fun deliverImage(uri: Uri, isSampleImage: Boolean)

    fun launchCamera()
}
