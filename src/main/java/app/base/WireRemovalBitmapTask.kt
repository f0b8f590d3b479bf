package app.base

import android.graphics.Bitmap
import android.net.Uri
import app.imagesave.AppConfig
import editor.ProcessPickFailed
import event.PickStarted as ProcessStarted
import editor.WireRemovalReady
import java.io.File
import timber.log.Timber

/**
 * Emits ProcessStarted, writes the image into the temp files and emits
 * WireRemovalReady; any exception on the way emits ProcessPickFailed.
 */
suspend fun SubscriptionViewModel.runWireRemovalBitmapTask(imageUri: Uri) {
    // Sent before the try, so listeners always get a start event, even when the processing that
    // follows fails.
    eventChannel.send(ProcessStarted)
    try {
      Timber.tag("LogService")
      Timber.d("Processing gallery bitmap with presets ${AppConfig.getPresets()} started")
      bitmapHandler.compressUriToFile(
        imageUri,
        Int.MAX_VALUE,
        File(bitmapHandler.getLargeTempImagePath()),
        Bitmap.CompressFormat.JPEG,
        false,
      )
      // A false result, like an exception from either write, emits ProcessPickFailed instead of
      // WireRemovalReady.
      if (!bitmapHandler.compressUriToJpeg(
          imageUri,
          AppConfig.getMaxDimension(),
          bitmapHandler.getTempImageFile(),
        )
      ) {
        Timber.e(Throwable("Cannot init process bitmap for remove wire with uri: ${imageUri.path}"))
        eventChannel.send(ProcessPickFailed.instance)
        return
      }
      eventChannel.send(WireRemovalReady)
    } catch (e: Exception) {
      eventChannel.send(ProcessPickFailed.instance)
    }
  }
