/*
 * Compresses the picked image into the temporary JPEG at the remove-background size for the user's
 * tier. It then stores the URI string in preferences under EDITING_PHOTO_URI. Events go out as
 * PickStarted, then ProcessPickRemoveBgDone or ProcessPickFailed.
 */
package app.base

import android.net.Uri
import core.AppContext
import app.imagesave.AppConfig
import event.PickStarted
import editor.ProcessPickFailed
import event.ProcessPickRemoveBgDone
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.SnapEditPrefs as AppPrefs

class RemoveBgPhotoTask(
    private val viewModel: SubscriptionViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(PickStarted)
        try {
            // Unlike the enhance task, there is no fallback when these config values are missing.
            val preferredSize = if (AppPrefs.isSubscriptionValid()) {
                AppConfig.removeBgConfig().premiumDimension
            } else {
                AppConfig.removeBgConfig().freeDimension
            }

            // A false result sends ProcessPickFailed instead of ProcessPickRemoveBgDone.
            if (
                !viewModel.bitmapHandler.compressUriToJpeg(
                    uri,
                    preferredSize,
                    viewModel.bitmapHandler.getTempImageFile()
                )
            ) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Cannot init process bitmap for RemoveBg with uri: ${uri.path}"))
                viewModel.eventChannel.send(ProcessPickFailed.instance)
                return
            }
            viewModel.eventChannel.send(ProcessPickRemoveBgDone)
        } catch (e: Exception) {
            viewModel.eventChannel.send(ProcessPickFailed.instance)
            // Returning here skips saving the URI, so a failed compression leaves the stored value
            // as it was.
            return
        }

        // This step runs only after ProcessPickRemoveBgDone has gone out, so a failure here sends
        // ProcessPickFailed after the done event.
        try {
            // Shadows the uri property with its string form.
            val uri = uri.toString()
            AppPrefs.putStringPref(AppContext.get(), "EDITING_PHOTO_URI", uri)
        } catch (e: Exception) {
            viewModel.eventChannel.send(ProcessPickFailed.instance)
        }
    }
}
