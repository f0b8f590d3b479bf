package app.base

import android.net.Uri
import app.imagesave.AppConfig
import editor.ProcessPickFailed
import event.PickStarted as ProcessStarted
import editor.RestoreReady
import util.SnapEditPrefs as AppPrefs
import timber.log.Timber

/**
 * Emits ProcessStarted, compresses the image at the dimension allowed for the
 * current subscription state and emits RestoreReady; any exception on the way
 * emits ProcessPickFailed.
 */
suspend fun SubscriptionViewModel.runRestoreBitmapTask(imageUri: Uri) {
    eventChannel.send(ProcessStarted)
    try {

      // A valid subscription caps the temp image at premiumDimension, otherwise freeDimension; no
      // large temp copy is written here.
      val maxDimension = if (AppPrefs.isSubscriptionValid()) {
        AppConfig.sizeConfig.premiumDimension
      } else {
        AppConfig.sizeConfig.freeDimension
      }

      // A false result emits ProcessPickFailed instead of RestoreReady.
      if (!bitmapHandler.compressUriToJpeg(imageUri, maxDimension, bitmapHandler.getTempImageFile())) {
        Timber.e(Throwable("Cannot init process bitmap for Restore with uri: ${imageUri.path}"))
        eventChannel.send(ProcessPickFailed.instance)
        return
      }

      eventChannel.send(RestoreReady)
    } catch (e: Exception) {
      eventChannel.send(ProcessPickFailed.instance)
    }
  }
