/*
 * Prepares a picked image for the sky tool. It announces the pick and writes a subscription-sized
 * temporary JPEG. It then writes a second copy, be_input_image_temp.jpg, in the image directory
 * before sending SkyBitmapReady. Any exception, or a failed first compression, ends in
 * ProcessPickFailed.
 */
package app.base

import android.net.Uri
import app.imagesave.AppConfig
import editor.ProcessPickFailed
import event.PickStarted as ScanErrorHandler
import editor.SkyBitmapReady
import java.io.File
import timber.log.Timber
import util.SnapEditPrefs as UserPrefs

suspend fun SubscriptionViewModel.skyBitmapInitTask(imageUri: Uri) {
    eventChannel.send(ScanErrorHandler)
    try {
        // Subscribers get premiumDimension and everyone else gets freeDimension, both taken from
        // the sky config.
        val dim =
            if (UserPrefs.isSubscriptionValid()) AppConfig.skyConfig().premiumDimension
            else AppConfig.skyConfig().freeDimension

        bitmapHandler.compressUriToJpeg(
            imageUri, dim, bitmapHandler.getTempImageFile()
        ).let {
            // Returning here means SkyBitmapReady is never sent without the main input image.
            if (!it) {
                Timber.e(Throwable("Cannot init process bitmap for Sky with uri: ${imageUri.path}"))
                eventChannel.send(ProcessPickFailed.instance)
                return
            } else it
        }

        // The mask input is written at its own dimension when one is configured
        bitmapHandler.compressUriToJpeg(
            imageUri, AppConfig.skyConfig().maskDimension ?: dim, File(
                bitmapHandler.getImageDirectory() + "be_input_image_temp" + ".jpg")
        )
        eventChannel.send(SkyBitmapReady)

    } catch (e: Exception) {
        eventChannel.send(ProcessPickFailed.instance)
    }


}
