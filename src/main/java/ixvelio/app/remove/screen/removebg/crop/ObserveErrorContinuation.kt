/*
 * Collects the view model's errorFlow while the caller's coroutine lives; each DialogErrorState is
 * shown as a dialog by the hosting BaseToolActivity, whose action calls back into the fragment.
 */
package ixvelio.app.remove.screen.removebg.crop

import app.base.BaseToolActivity
import kotlinx.coroutines.flow.collectLatest
import error.ErrorInfo as DialogErrorState

/** Shows dialog errors from CropViewModel.errorEvents through the hosting activity */
internal suspend fun observeError(fragment: CropImageFragment) {
    fragment.viewModel.errorFlow.collectLatest { error ->
        if (error is DialogErrorState) {
            // Without an attached BaseToolActivity the error is dropped.
            val activity = fragment.activity as? BaseToolActivity
            activity?.showErrorDialog(error.errorType, error.message) {
                fragment.onErrorDialogAction(error)
            }
        }
    }
}
