package ixvelio.app.remove.screen.removebg.editbackground

import editor.CoreToolActivity
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.base.ErrorState

object ErrorStateCollector {
    suspend operator fun invoke(fragment: EditBackgroundFragment) =
        fragment.viewModel.errorState.collectLatest(
            ErrorStateObserver(fragment)
        )
}

class ErrorStateObserver(
    private val fragment: EditBackgroundFragment
) : suspend (ErrorState) -> Unit {
    /**
     * Only ErrorState.Dialog is shown. All other error kinds are ignored here.
     */
    override suspend fun invoke(error: ErrorState) {
        if (error is ErrorState.Dialog) {
            (fragment.activity as? CoreToolActivity)?.showError(error.type, error.message) {
                // The dialog's action is handed back to the fragment together with the error that
                // raised it.
                fragment.onErrorDialogAction(error)
            }
        }
    }
}
