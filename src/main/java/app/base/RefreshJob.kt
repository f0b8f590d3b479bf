/*
 * Starts an ads load through the activity's ads view model unless a load is already running.
 */
package app.base

class RefreshJob(private val viewModel: BaseToolActivity) {
    suspend fun run() {
        val adsViewModel = viewModel.adsViewModel
        if (!adsViewModel.isLoading) {
            adsViewModel.load(viewModel)
        }
    }
}
