/*
 * Takes the uri of a drawn template thumbnail and has Coil load it into the cell's thumbnail view,
 * reporting the outcome through the two given callbacks.
 */
package callback

import android.net.Uri
import coil.Coil
import coil.request.ImageRequest
import ixvelio.app.remove.melvovan.screen.home.view.TemplateItemView
import ixvelio.app.remove.melvovan.screen.home.view.ThumbnailLoadListener

/** Shows a drawn template thumbnail in the cell, possibly called on a background thread; null is a failure. */
class TemplateLoadCallback(
    private val view: TemplateItemView,
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // Posting to the view moves the work onto the main thread, where views may be touched.
        view.post {
            if (uri == null) {
                // A null uri counts as a failure, and no load is queued.
                onFail()
                return@post
            }
            val thumbnail = view.binding.viewThumbnail
            val request = ImageRequest.Builder(thumbnail.context)
                .data(uri)
                .target(thumbnail)
                .listener(ThumbnailLoadListener({}, onSuccess, onFail))
                .build()
            // enqueue returns at once; the load's outcome reaches the listener later.
            Coil.imageLoader(thumbnail.context).enqueue(request)
        }
    }
}
