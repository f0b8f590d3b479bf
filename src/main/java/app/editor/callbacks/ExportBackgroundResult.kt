/*
 * Renders every layer into one bitmap at the current aspect ratio and saves it to a temporary
 * file. The file URI is returned to the calling activity and the editor finishes. Loading is shown
 * while this runs. If the save gives no path, the editor stays open with loading cleared.
 */
package app.editor.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import java.io.File

class ExportBackgroundResult(private val activity: LayerEditorActivity) {
    suspend operator fun invoke() {
        activity.viewModel.setLoading(true)
        val view = activity.getPreview()
        val ratio = activity.aspectRatio
        val bmp = view.layerContainerView.renderLayers(ratio)
        delay(500)
        val viewModel = activity.viewModel
        // A null path from `saveTempBitmapPath` leaves `uri` null; otherwise `Uri.fromFile` builds
        // a file URI for it.
        val uri = viewModel.bitmapHandler.saveTempBitmapPath(bmp)?.let { Uri.fromFile(File(it)) }
        // Runs before the branch, so the UI state is reset whether or not the save succeeded.
        activity.viewModel.resetUiState()
        if (uri != null) {
            // Hand the exported image back to the calling screen
            val intent = Intent()
            intent.putExtra("uri", uri)
            // The result carries two extras: the image URI under "uri" and a fixed
            // "remove_background" under "service".
            intent.putExtra("service", "remove_background")
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
