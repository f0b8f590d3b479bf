package photoeditor.callbacks

import android.net.Uri
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/** A dialog's go-on choice for one picked image (type 1: the picker's quality dialog). */
class PhotoEditorCallback(
    private val type: Int,
    private val activity: ImagePickerActivity,
    private val uri: Uri
) : () -> Unit {

    override fun invoke() {
        when (type) {
            1 -> activity.processSelectedImage(uri)
        }
    }
}
