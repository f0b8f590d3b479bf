package ixvelio.app.remove.screen.removebg.crop

import app.base.BaseToolActivity
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.base.DialogErrorState

/** Shows dialog errors from CropViewModel.errorEvents through the hosting activity */
internal suspend fun observeError(fragment: CropImageFragment) {
    fragment.viewModel.errorEvents.collectLatest { error ->
        if (error is DialogErrorState) {
            val activity = fragment.activity as? BaseToolActivity
            activity?.showErrorDialog(error.info, error.message) {
                fragment.onErrorDialogAction(error)
            }
        }
    }
}
