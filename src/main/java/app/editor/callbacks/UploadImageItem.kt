/*
 * Persists an image item's URI through the view model's `persistImage`. It returns a copy of the
 * item that points at the persisted URI, or null when no URI comes back.
 */
package app.editor.callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import android.net.Uri
import editor.LayerEditorViewModel

class UploadImageItem(private val activity: LayerEditorActivity, private val item: EditorMenuImageItem) {
    suspend operator fun invoke(): EditorMenuImageItem? {
        val uri =
            activity.viewModel.prepareUri(item.uri)
                ?: return null
        return item.copy(uri = uri)
    }
}

/**
 * Delegates to the view model's `persistImage`.
 */
private suspend fun LayerEditorViewModel.prepareUri(uri: Uri) = persistImage(uri)
