/*
 * Prepares a picked gallery image for restyling. It announces the pick, then shrinks the image
 * into the temporary JPEG at a size read from the remote RESTYLE_IMAGE_CONFIG JSON. That size
 * falls back to defaultDimension when the JSON cannot be parsed or lacks the field. It then
 * reports either ready or failed on the event channel.
 */
package app.base

import android.net.Uri
import app.imagesave.AppConfig
import editor.ProcessPickFailed
import editor.RestyleBitmapReady
import event.PickStarted as ScanErrorHandler
import util.SnapEditPrefs as UserPrefs
import ixvelio.app.remove.data.RestyleConfig
import timber.log.Timber
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

suspend fun SubscriptionViewModel.galleryBitmapInitTask(imageUri: Uri) {
    // Sent before any work, so observers learn a pick started even when processing later fails.
    eventChannel.send(ScanErrorHandler)
    try {
        val message = "Processing gallery bitmap with presets ${AppConfig.presets()} started"
        val logger = Timber.Forest
        logger.tag("LogService")
        logger.d(message)
        val dim: Int
        // Subscribers get premiumDimension and everyone else gets freeDimension.
        if (UserPrefs.isSubscriptionValid()) {
            val c = AppConfig.fromJson(
                RestyleConfig::class.java,
                AppConfig.remoteConfig().getString("RESTYLE_IMAGE_CONFIG")
            )
            dim = c?.premiumDimension ?: AppConfig.defaultDimension()
        } else {
            val c = AppConfig.fromJson(
                RestyleConfig::class.java,
                AppConfig.remoteConfig().getString("RESTYLE_IMAGE_CONFIG")
            )
            dim = c?.freeDimension ?: AppConfig.defaultDimension()
        }

        // A false result means there is no usable temporary image, so failure is reported and
        // RestyleBitmapReady is never sent.
        if (!bitmapHandler.compressUriToJpeg(
                imageUri, dim, bitmapHandler.getTempImageFile()
            )
        ) {
            logger.e(Throwable("Cannot init process bitmap for restyle with uri: ${imageUri.path}"))
            eventChannel.send(ProcessPickFailed.instance)
            return
        }

        eventChannel.send(RestyleBitmapReady)
    } catch (e: Exception) {
        eventChannel.send(ProcessPickFailed.instance)
    }

}
