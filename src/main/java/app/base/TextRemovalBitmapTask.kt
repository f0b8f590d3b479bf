package app.base

import android.graphics.Bitmap
import android.net.Uri
import app.imagesave.AppConfig
import editor.ProcessPickFailed
import event.PickStarted as ProcessStarted
import editor.TextRemovalReady
import java.io.File
import timber.log.Timber

/**
 * Emits ProcessStarted, writes the image into the temp files and emits
 * TextRemovalReady; any exception on the way emits ProcessPickFailed.
 */
 suspend fun SubscriptionViewModel.runTextRemovalBitmapTask(imageUri: Uri) {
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
      // A false result, like a thrown exception, emits ProcessPickFailed instead of TextRemovalReady.
      if (!bitmapHandler.compressUriToJpeg(imageUri, AppConfig.getMaxDimension(), bitmapHandler.getTempImageFile())) {
        Timber.e(Throwable("Cannot init process bitmap for remove text with uri: ${imageUri.path}"))
        eventChannel.send(ProcessPickFailed.instance)
        return
      }
      eventChannel.send(TextRemovalReady)
    } catch (e: Exception) {
      eventChannel.send(ProcessPickFailed.instance)
    }
  }
