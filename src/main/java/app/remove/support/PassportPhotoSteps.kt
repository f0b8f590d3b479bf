package app.remove.support

import android.net.Uri
import error.BackgroundEvent
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.PassportTemplate

/**
 * Removes the photo's background on the server and frames the face to the template
 * (ProcessImageCoroutine); the loading shows until it has finished.
 */
suspend fun SubscriptionViewModel.processPassportPhoto(uri: Uri, template: PassportTemplate) {
    setLoading(true)
    ProcessImageCoroutine(this, uri, template).run()
}

fun SubscriptionViewModel.clearLoading() = setLoading(false)

/** A step that failed on this side (no image to send, none to save): the screen's error. */
fun SubscriptionViewModel.handleError(error: BackgroundEvent) = sendError(error)

/** The server refused the photo: the failure shows (retry, another image) and the error goes on. */
suspend fun SubscriptionViewModel.reportError(error: CustomResult.Error) {
    bgRemoveFailed.value = true
    handleError(error)
}
