package app.base

import android.net.Uri
import app.imagesave.AppConfig
import editor.ProcessPickFailed
import editor.ScanErrorHandler
import editor.SkyBitmapReady
import java.io.File
import util.SnapEditPrefs as UserPrefs

/**
 * Writes two inputs from one image: the main temp file at the plan dimension and a second file for
 * the mask.
 */
suspend fun SubscriptionViewModel.skyBitmapInitTask(imageUri: Uri) {
    eventChannel.send(ScanErrorHandler)
    try {
        val dim =
            if (UserPrefs.isSubscriptionValid()) AppConfig.skyConfig().premiumDimension
            else AppConfig.skyConfig().freeDimension

        bitmapHandler.compressUriToJpeg(
            imageUri, dim, bitmapHandler.tempImageFile
        ).let { if (!it) vu.c_2.a.f(Throwable("Cannot init process bitmap for Sky with uri: ${imageUri.path}")) else it }

        // The mask input is written at its own dimension when one is configured
        bitmapHandler.compressUriToJpeg(
            imageUri, AppConfig.skyConfig().maskDimension ?: dim, File(
                bitmapHandler.imageDirectory + "be_input_image_temp" + ".jpg")
        )
        eventChannel.send(SkyBitmapReady)

    } catch (e: Exception) {
        eventChannel.send(ProcessPickFailed)
    }


}
