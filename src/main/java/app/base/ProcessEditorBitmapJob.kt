/*
 * Prepares a picked image for the editor. It announces PickStarted, compresses the uri into a JPEG
 * temp file within the configured maximum dimension, then sends PickEditor.
 */
package app.base

import android.net.Uri
import app.imagesave.AppConfig
import ixvelio.app.remove.data.EditorConfig
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

class ProcessEditorBitmapJob(
    private val viewModel: SubscriptionViewModel,
    private val uri: Uri
) {
    suspend fun run() {
        viewModel.eventChannel.send(event.PickStarted)
        try {
            // If parsing the LOCAL_EDITOR remote config string returns null, EditorConfig.Default
            // is used.
            val config = AppConfig.fromJson(EditorConfig::class.java, AppConfig.remoteConfig().getString("LOCAL_EDITOR")) 
                ?: EditorConfig.Default
            val bitmap512: Int = config.maxBitmapDimension
            
            val handler = viewModel.bitmapHandler
            val tempFile = viewModel.bitmapHandler.getTempImageFile()
            handler.compressUriToJpeg(
                uri, 
                bitmap512, 
                tempFile
            )
            viewModel.eventChannel.send(pickup.PickEditor)
        } catch (t: Exception) {
            // Any Exception from the config, the temp file or compression sends ProcessPickFailed,
            // and PickEditor is not sent.
            viewModel.eventChannel.send(editor.ProcessPickFailed.instance)
        }
    }
}
