package app.enhance

import app.imagesave.ImageUtils

/**
 * Sends the picked image to the enhance endpoint at the current zoom, keeps the enhanced image as
 * imageKey and the detected faces, then shows the enhanced image.
 */
class LoadFacesJob(
    private val viewModel: EnhanceViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.emit(true)
        // The upload sends the temp image, so it stays the original that faces are cropped from.
        viewModel.imageUrl = ImageUtils.getTempImagePath()
        viewModel.imageUrlFlow.emit(viewModel.imageUrl)
        val response = viewModel.zoomFactorUpload(viewModel.imageStyle, ViewModelHolder(viewModel))
        viewModel.faces = response.additionalFaces ?: emptyList()
        // The first output image is the enhanced one; without it imageKey stays as it was.
        val bitmap = response.outputImages?.firstOrNull()?.let { viewModel.loadFaceBitmap(it) }
        if (bitmap != null) {
            viewModel.imageKey = ImageUtils.saveTempBitmapPath(bitmap, "enhanced")
            viewModel.mutableFaceImagePath.emit(viewModel.imageKey)
        }
        viewModel.mutableLoading.emit(false)
    }
}
