/*
 * Compresses the picked image into a temporary JPEG for enhancing and reports progress over the
 * view model's event channel. It sends PickStarted first. It then sends ProcessPickEnhanceDone on
 * success, or ProcessPickFailed when compression returns false or anything throws. The target size
 * depends on whether the subscription is valid and on the image's longest side.
 */
package app.base

import android.net.Uri
import app.imagesave.AppConfig
import event.PickStarted
import pickup.PickEnhanceImage as ProcessPickEnhanceDone
import editor.ProcessPickFailed
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.SnapEditPrefs as AppPrefs
import kotlin.math.max
import kotlin.math.min

class EnhancePhotoTask(
    private val viewModel: SubscriptionViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(PickStarted)
        try {
            // Picks the premium or standard preferred size and falls back to 1200 when the config
            // value is null.
            val preferredSize = (if (AppPrefs.isSubscriptionValid()) {
                AppConfig.imageSizeConfig().premiumUploadImageSize
            } else {
                AppConfig.imageSizeConfig().standardUploadImageSize
            }) ?: 1200

            // Same choice for the upper limit, with 3000 as the fallback.
            val maxSupportedSize = (if (AppPrefs.isSubscriptionValid()) {
                AppConfig.imageSizeConfig().premiumMaxSupportedImageSize
            } else {
                AppConfig.imageSizeConfig().standardMaxSupportedImageSize
            }) ?: 3000

            // If the size cannot be decoded, the task returns after PickStarted without sending
            // any done or failed event.
            val imageSize = viewModel.bitmapHandler.decodeImageSize(uri) ?: return
            val maxLength = max(imageSize.first, imageSize.second)
            val newSize: Int
            // With the fallbacks, a 2000x1500 image gives 1200, an 800-pixel one stays 800, and a
            // 4000x3000 one gets 3000, larger than the preferred size.
            if (maxLength <= maxSupportedSize) {
                newSize = min(maxLength, preferredSize)
            } else {
                newSize = maxSupportedSize
            }

            val saved = viewModel.bitmapHandler.compressUriToJpeg(
                uri,
                newSize,
                viewModel.bitmapHandler.getTempImageFile()
            )

            // A false result sends ProcessPickFailed instead of ProcessPickEnhanceDone.
            if (!saved) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Cannot init process bitmap for enhance with uri: ${uri.path}"))
                viewModel.eventChannel.send(ProcessPickFailed.instance)
                return
            }
            viewModel.eventChannel.send(ProcessPickEnhanceDone)
        } catch (e: Exception) {
            // Timber.tag only sets the tag for the next log call on this thread, so it must come
            // right before Timber.e.
            Timber.tag("LogService")
            Timber.e(e, "Unable to pick photo")
            viewModel.eventChannel.send(ProcessPickFailed.instance)
        }
    }
}
