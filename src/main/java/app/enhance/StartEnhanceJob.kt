/*
 * Sets loading, re-emits the current image path and re-applies the current face index.
 */
package app.enhance

suspend fun startEnhanceJob(viewModel: EnhanceViewModel) {
    viewModel.loadingFlow.emit(true)
    viewModel.imageUrlFlow.emit(viewModel.imageUrl)
    viewModel.setFaceIndex(viewModel.faceIndex)
}
