package ixvelio.app.remove.screen.video.picker

import android.net.Uri

/** What the video grid's tiles call on the picker screen. */
interface PickerListener {
    fun deliverImage(uri: Uri, isSampleImage: Boolean)

    fun launchCamera()
}
