package ixvelio.app.remove.screen.picker

import android.net.Uri
import app.base.runTextRemovalBitmapTask
import app.base.runWireRemovalBitmapTask

/**
 * Remove text and remove wire prepare the picked image into the temp files as the editor's
 * services do (EditorViewModel.openService); the task's ready event is the pick of the tool.
 */
internal suspend fun ImagePickerActivity.RemoveTextSubmitJob(uri: Uri) {
    getToolHelper().runTextRemovalBitmapTask(uri)
}

internal suspend fun ImagePickerActivity.RemoveWireSubmitJob(uri: Uri) {
    getToolHelper().runWireRemovalBitmapTask(uri)
}

/**
 * The anime style step: the picked image goes on to the anime tool, whose screen offers the styles.
 */
internal suspend fun ImagePickerActivity.AnimeStyleSelectCoroutine(uri: Uri) {
    processSelectedImage(uri)
}
