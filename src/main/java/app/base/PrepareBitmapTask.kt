/*
 * Compresses the picked image into the temporary JPEG at a fixed size of 5500, bracketed by
 * PickStarted and a done or failed event.
 */
package app.base

import android.net.Uri
import event.PickStarted
import editor.ProcessPickFailed
import event.ProcessPickPrepareDone

class PrepareBitmapTask(
    private val viewModel: SubscriptionViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(PickStarted)
        try {
            // The Boolean result is ignored, so only an exception leads to ProcessPickFailed.
            viewModel.bitmapHandler.compressUriToJpeg(
                uri,
                5500,
                viewModel.bitmapHandler.getTempImageFile()
            )
            viewModel.eventChannel.send(ProcessPickPrepareDone)
        } catch (e: Exception) {
            viewModel.eventChannel.send(ProcessPickFailed.instance)
        }
    }
}
