/*
 * Renders every layer at the current aspect ratio and saves the image to the gallery as PNG. On
 * success it publishes a `SaveGalleryUiModel` and marks the current undo/redo states as saved. It
 * also records tool usage under "snap_bg". Loading is shown at the start and reset at the end on
 * either path.
 */
package app.editor.callbacks

import android.graphics.Bitmap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

class SaveBackgroundImage(private val activity: LayerEditorActivity) {
    suspend operator fun invoke() {
        activity.viewModel.setLoading(true)
        val view = activity.getPreview()
        val ratio = activity.aspectRatio
        val bmp = view.layerContainerView.renderLayers(ratio)
        delay(500)
        val viewModel = activity.viewModel
        val uri =
            viewModel.bitmapHandler.saveImageToGallery(
                bmp,
                compressFormat = Bitmap.CompressFormat.PNG
            )
        // A null URI opens the premium sheet instead.
        if (uri != null) {
            // Replaces whatever save state was held with a new model for this URI, with its second
            // field set to true.
            viewModel.saveGalleryState.update {
                SaveGalleryUiModel(
                    uri,
                    true
                )
            }
            // Stores the undo/redo stack's current states as the saved snapshot, matching the
            // image just written.
            viewModel.savedStates = viewModel.undoRedo.currentStates()
            viewModel.recordToolUsage("snap_bg")
        } else {
            activity.openPremium()
        }
        // Reached after both branches, so loading is cleared whether the save succeeded or the
        // premium sheet opened.
        activity.viewModel.resetUiState()
    }
}
