package ixvelio.app.remove.screen.picker

import android.net.Uri
import pickup.PickRemoveText
import pickup.PickRemoveWire

/**
 * Remove text and remove wire take the picked image as it is (the tool opens with the uri kept on
 * the helper): the pick event for the tool, on the helper's channel.
 */
internal suspend fun ImagePickerActivity.RemoveTextSubmitJob(uri: Uri) {
    getToolHelper().eventChannel.send(PickRemoveText)
}

internal suspend fun ImagePickerActivity.RemoveWireSubmitJob(uri: Uri) {
    getToolHelper().eventChannel.send(PickRemoveWire)
}

/**
 * The anime style step: the picked image goes on to the anime tool, whose screen offers the styles.
 */
internal suspend fun ImagePickerActivity.AnimeStyleSelectCoroutine(uri: Uri) {
    processSelectedImage(uri)
}
