package app.remove.support

import android.net.Uri
import error.BackgroundEvent
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.PassportTemplate

/** Removes the background on the server and frames the face to the template. */
suspend fun SubscriptionViewModel.processPassportPhoto(uri: Uri, template: PassportTemplate) {
    setLoading(true)
    ProcessImageCoroutine(this, uri, template).run()
}

fun SubscriptionViewModel.clearLoading() = setLoading(false)

/** No image to send, or none to save. */
fun SubscriptionViewModel.handleError(error: BackgroundEvent) = sendError(error)

/** The failure shows (retry, another image) and the error goes on. */
suspend fun SubscriptionViewModel.reportError(error: CustomResult.Error) {
    bgRemoveFailed.value = true
    handleError(error)
}
