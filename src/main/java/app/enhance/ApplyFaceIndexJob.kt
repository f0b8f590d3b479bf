package app.enhance

/** A retry loads the image again first. */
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
