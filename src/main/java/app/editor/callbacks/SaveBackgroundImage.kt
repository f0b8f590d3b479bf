package app.editor.callbacks

import android.graphics.Bitmap
import app.imagesave.ImageUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState

class SaveBackgroundImage(private val activity: LayerEditorActivity) {
    suspend operator fun invoke() {
        activity.viewModel.setLoading(false)
        val view = activity.preview
        val ratio = activity.aspectRatio
        val bmp = view.layerContainerView.renderBitmap(ratio)
        delay(500)
        val viewModel = activity.viewModel
        val uri =
            ImageUtils.saveImageToGallery(
                viewModel.bitmapHandler,
                bmp,
                format = Bitmap.CompressFormat.PNG
            )
        // On success the gallery URI is published and the current layer state, if there is one, is
        // pushed onto the undo stack. A null URI opens the premium sheet instead.
        if (uri != null) {
            viewModel.saveGalleryState.update {
                SaveGalleryUiModel(
                    uri = uri,
                    processSuccess = true
                )
            }
            (viewModel.layerHistory.currentState() as UndoRedoLayerState?)?.let { viewModel.undoStack.add(it) }
            viewModel.trackSave("snap_bg")
        } else {
            viewModel.showPremium(PremiumPlanType.PremiumPlanSheet)
        }
        // This runs after both branches, so the UI state is reset whether or not the save
        // succeeded.
        activity.viewModel.resetUiState()
    }
}
