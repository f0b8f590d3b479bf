package ixvelio.app.remove.screen.picker

import android.net.Uri
import app.base.runTextRemovalBitmapTask
import app.base.runWireRemovalBitmapTask

/** Remove text and remove wire prepare the picked image into the temp files, as the editor's services do. */
internal suspend fun ImagePickerActivity.RemoveTextSubmitJob(uri: Uri) {
    getToolHelper().runTextRemovalBitmapTask(uri)
}

internal suspend fun ImagePickerActivity.RemoveWireSubmitJob(uri: Uri) {
    getToolHelper().runWireRemovalBitmapTask(uri)
}

internal suspend fun ImagePickerActivity.AnimeStyleSelectCoroutine(uri: Uri) {
    processSelectedImage(uri)
}
