package app.enhance

import app.imagesave.ImageUtils

/** Saves the chosen face or the whole enhanced image and sends the result as an event. */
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
            // Counts against the daily limit, which subscribers skip.
            viewModel.recordToolUsage("enhance_image")
            viewModel.uiEvents.send(editor.EditorAction.actionEight)
        }
        viewModel.mutableLoading.emit(false)
    }
}
