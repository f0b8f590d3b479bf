/*
 * Renders the edited result and has the view model save it to the gallery under the app name
 * string.
 */
package photoeditor.callbacks

import androidx.lifecycle.viewModelScope
import com.karumi.dexter.R
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.photoeditor.EditorActivity

class SaveBitmapToGallery(private val activity: EditorActivity) {

    suspend fun save() {
        // If rendering returns null, the save ends without saving anything.
        val bitmap = activity.renderResultBitmap() ?: return

        val viewModel = activity.viewModel
        val appName = activity.getString(R.string.app_name)
        viewModel.viewModelScope.launch {
            viewModel.saveBitmapToGallery(bitmap, appName)
        }

    }

}
