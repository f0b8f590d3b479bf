/*
 * Sends a ProcessPickEditorImageDone event carrying the uri and preset id, and send suspends while
 * the channel is full.
 */
package app.base

import android.net.Uri

class PresetSubmitJob(
    private val viewModel: SubscriptionViewModel,
    private val uri: Uri,
    private val presetId: String
) {
    suspend fun run() {
        viewModel.eventChannel.send(editor.ProcessPickEditorImageDone(uri, presetId))
    }
}
