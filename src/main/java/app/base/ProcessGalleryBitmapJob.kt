/*
 * Prepares a picked gallery image for the Anime tool. It announces PickStarted, logs the presets,
 * resizes the uri into a temp file and then sends PickAnime. A false resize result and any thrown
 * Exception both send ProcessPickFailed, so PickAnime is sent only on success.
 */
package app.base

import android.net.Uri
import app.imagesave.AppConfig
import timber.log.Timber

class ProcessGalleryBitmapJob(
    private val viewModel: SubscriptionViewModel,
    private val uri: Uri
) {
    suspend fun run() {
        viewModel.eventChannel.send(event.PickStarted)
        try {
            val presetId = AppConfig.getPresets()
            val message = "Processing gallery bitmap with presets $presetId started"
            val logger = Timber.Forest
            // A Timber tag applies only to the next log call, so it must come right before d.
            logger.tag("LogService")
            logger.d(message)
            
            // No size is configured for Anime, so the default 1280 applies
            val maxBitmapDimension = AppConfig.defaultDimension()
            
            val handler = viewModel.bitmapHandler
            val tempFile = viewModel.bitmapHandler.getTempImageFile()
            
            // A false return sends ProcessPickFailed instead of Done.
            if (!handler.resizeUriToFile(uri, maxBitmapDimension, tempFile)) {
                 // Logs the uri path only, and that path can be null for some uris.
                 logger.e(Throwable("Cannot init process bitmap for Anime with uri: ${uri.path}"))
                 viewModel.eventChannel.send(editor.ProcessPickFailed.instance)
                 return
            }
            // Reached only when resizeUriToFile returned true.
            viewModel.eventChannel.send(pickup.PickAnime)
        } catch (t: Exception) {
            viewModel.eventChannel.send(editor.ProcessPickFailed.instance)
        }
    }
}
