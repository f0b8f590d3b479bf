package app.enhance

/**
 * Applies face model [index] to the current face selection. A retry loads the image again first.
 */
class ApplyFaceIndexJob(
    private val viewModel: EnhanceViewModel,
    private val index: Int,
    private val isRetry: Boolean,
) {
    suspend operator fun invoke() {
        if (isRetry) {
            LoadFacesJob(viewModel)()
        }
        viewModel.setFaceIndex(index)
    }
}
