package app.enhance

import app.imagesave.ImageUtils

/**
 * Saves the image on screen (the chosen face or the whole enhanced image) to the gallery and
 * sends the save result as an event.
 */
class EnhanceRefreshJob(
    private val viewModel: EnhanceViewModel,
) {
    suspend operator fun invoke() {
        val path = viewModel.faceImagePath.value ?: viewModel.imageKey ?: return
        viewModel.mutableLoading.emit(true)
        val result = ImageUtils.saveImageToGallery(ImageUtils.decodeBitmapFile(path))
        if (result != null) {
            viewModel.resultSaved = true
            viewModel.saveResult = result
            // Each save counts against the enhance's daily limit (which subscribers skip).
            viewModel.recordToolUsage("enhance_image")
            viewModel.uiEvents.send(editor.EditorAction.actionEight)
        }
        viewModel.mutableLoading.emit(false)
    }
}
