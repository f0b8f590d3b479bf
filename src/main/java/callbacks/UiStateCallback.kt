package callbacks

import androidx.fragment.app.Fragment
import app.base.BaseToolActivity
import state.UiState

/** A fragment's view model state shown on its host tool screen (kind 16). */
class UiStateCallback(private val kind: Int, private val fragment: Fragment, private val host: BaseToolActivity) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        if (state is UiState.Loading) {
            if (state.isLoading) host.showLoadingDialog("", false) else host.dismissAllDialogs()
        }
    }
}
