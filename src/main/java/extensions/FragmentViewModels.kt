package extensions

import androidx.fragment.app.Fragment
import app.base.BaseToolActivity
import app.base.SubscriptionViewModel
import app.onboarding.launchInViewLifecycleScope
import state.UiState

/** The host tool screen shows the fragment view model's loading state while the view lives. */
fun Fragment.bindFragmentViewModel(viewModel: SubscriptionViewModel) {
    val host = activity as? BaseToolActivity ?: return
    launchInViewLifecycleScope {
        viewModel.uiState.collect { state ->
            if (state is UiState.Loading) {
                if (state.isLoading) host.showLoadingDialog("", false) else host.dismissAllDialogs()
            }
        }
    }
}

/** Back on screen, a loading left from before is cleared. */
fun Fragment.resumeFragmentViewModel(viewModel: SubscriptionViewModel) {
    if (isAdded && viewModel.uiState.value is UiState.Loading) viewModel.setLoading(false)
}
