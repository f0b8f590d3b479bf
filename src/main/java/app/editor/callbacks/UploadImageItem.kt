package app.editor.callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

class UploadImageItem(private val activity: LayerEditorActivity, private val item: EditorMenuImageItem) {
    /**
     * Returns a copy that points at the prepared URI, or null when prepareUri returns null. The
     * given item is not modified.
     */
    suspend operator fun invoke(): EditorMenuImageItem? {
        val uri =
            activity.viewModel.persistImage(item.uri)
                ?: return null
        return item.copy(uri = uri)
    }
}
