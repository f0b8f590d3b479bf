/*
 * Base for editor dialogs that pass loading requests to their host activity and, once a view
 * exists, subscribe to the shared view model's action and UI-state flows for as long as that view
 * lives.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment as Fragment
import androidx.lifecycle.Lifecycle
import app.util.AppUtils
import callbacks.UiStateCallback
import zo.EventDispatcher
import loading.LoadingListener
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseEditorFragment : Fragment(), LoadingListener {

    /**
     * Does nothing when the host is not a BaseToolActivity; final, so every subclass shows loading
     * the same way.
     */
    final override fun showEditorTitle(withTitle: String, loading: Boolean) {
        (activity as? BaseToolActivity)?.showLoadingDialog(withTitle, loading)
    }

    open val viewModel: SubscriptionViewModel by viewModel()


    /**
     * The UI-state subscription is skipped when the host is not a BaseToolActivity, because its
     * callback needs that activity.
     */
    open fun observeState() {
        AppUtils.collectWhileStarted(
            viewModel.actionFlow,
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            EventDispatcher(this, 2)
        )
        (activity as? BaseToolActivity)?.let { toolActivity ->
            AppUtils.collectWhileCreated(
                viewModel.uiState,
                viewLifecycleOwner,
                UiStateCallback(16, this, toolActivity)
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once viewLifecycleOwner is available; reading it before the view
        // exists throws.
        observeState()
    }

}
