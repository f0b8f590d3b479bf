/*
 * Shows loading, loads the chosen variant image of the selected face, composites it into the image
 * through config and publishes the new file path, then clears loading.
 */
package app.enhance

class FindFaceBitmapJob(
    private val viewModel: EnhanceViewModel,
    private val face: FaceId,
) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.emit(true)
        val item = viewModel.faces.first { it.faceId == face.id }
        // The index is the view model's faceIndex. A missing faces list becomes empty, so get
        // throws in that case.
        val path = (item.faces ?: emptyList()).get(viewModel.faceIndex)
        val bitmap = viewModel.loadFaceBitmap(path)
        if (bitmap != null) {
            viewModel.mutableFaceImagePath.emit(
                viewModel.config.compositeBitmapToFile(
                    viewModel.imageKey ?: "",
                    bitmap,
                    ArrayList(item.box ?: emptyList()),
                    viewModel.imageStyle,
                    bitmap.width,
                    bitmap.height
                )
            )
        }
        viewModel.mutableLoading.emit(false)
    }
}
