/*
 * Feeds the view model's error flow into an observer that shows a dialog through the hosting
 * activity. collectLatest cancels a handler that is still suspended when a newer error arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import app.base.BaseToolActivity as CoreToolActivity
import error.ErrorInfo
import kotlinx.coroutines.flow.collectLatest
import error.BackgroundEvent as ErrorState

object ErrorStateCollector {
    suspend operator fun invoke(fragment: EditBackgroundFragment) =
        fragment.viewModel.errorFlow.collectLatest(
            ErrorStateObserver(fragment)
        )
}

class ErrorStateObserver(
    private val fragment: EditBackgroundFragment
) : suspend (ErrorState) -> Unit {
    /**
     * Only ErrorInfo is shown. All other error kinds are ignored here.
     */
    override suspend fun invoke(error: ErrorState) {
        if (error is ErrorInfo) {
            (fragment.activity as? CoreToolActivity)?.showErrorDialog(error.errorType, error.message) {
                // The dialog's action hands the same error back to the fragment.
                fragment.onErrorDialogAction(error)
            }
        }
    }
}
