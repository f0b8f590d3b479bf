/*
 * Screen that takes an image URI from its intent data and asks the ViewModel to remove the
 * background. It watches the ViewModel's events: a RemovedImageData result is returned to the
 * caller and the screen closes, while a BackgroundEvent goes to the base error handling. Network,
 * timeout and unknown failures retry the removal. Non-fatal errors close the screen without a
 * result.
 */
package ixvelio.app.remove.melvovan.screen.removebg

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseToolActivity
import app.base.SubscriptionViewModel
import ixvelio.app.remove.databinding.DetectAndRemoveBackgroundBinding as ConstraintItemBinding
import error.BackgroundEvent
import error.NetworkError
import error.ResourceError
import error.TimeoutError
import app.util.collectWhileCreated
import kotlinx.coroutines.launch
import removal.DetectAndRemoveBackgroundViewModel
import removal.UnknownError
import tracking.EventTracker
import utils.createLaunchEvent
import utils.makeStatusBarTransparent
import app.ui.onClick as bindClick
import ixvelio.app.remove.screen.picker.PermissionHelper as TemplateEventPageBinding

class DetectAndRemoveBackgroundActivity : BaseToolActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConstraintItemBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[DetectAndRemoveBackgroundViewModel::class.java]
    }
    private val analytics = EventTracker

    override fun getToolHelper(): SubscriptionViewModel {
        return viewModel
    }

    private val permissionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TemplateEventPageBinding(this)
    }

    /**
     * Network, timeout and unknown failures log a retry event and restart removal on the same
     * intent URI; every other error goes to the base handling.
     */
    override fun onFatalError(errorState: BackgroundEvent) {
        when (errorState) {
            is NetworkError, is TimeoutError, is UnknownError -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_REMOVE_BACKGROUND_CLICK_RETRY", bundle)
                processIntentData()
            }
            else -> {
                super.onFatalError(errorState)
            }
        }
    }

    /**
     * Every non-fatal error closes the screen without setting a result.
     */
    override fun onNonFatalError(errorState: BackgroundEvent) {
        finish()
    }

    /** The error sheet's OK retries through onFatalError; its cancel closes through onNonFatalError. */
    override fun handleMessageErrorAction(state: ResourceError) = onFatalError(state)

    override fun handleMessageErrorSubAction(state: ResourceError) = onNonFatalError(state)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        makeStatusBarTransparent()
        binding.tvCancel.bindClick {
            finish()
        }
        viewModel.uiState.collectWhileCreated(this) {
        }
        viewModel.uiEvent.collectWhileCreated(this) {
            // On success, RESULT_OK is returned with the RemovedImageData under the "data" extra;
            // BackgroundEvent errors go to handleErrorState.
            if (it is RemovedImageData) { setResult(RESULT_OK, Intent().putExtra("data", it)); finish() } else if (it is BackgroundEvent) handleErrorState(it)
        }
        // Runs after both collectors are attached; the retry path in onFatalError calls it again.
        processIntentData()
        analytics.createLaunchEvent().send()
    }

    fun processIntentData() {
        // With no data URI there is nothing to process, so the activity finishes at once.
        intent.data?.let {
            // Launched in viewModelScope, so the removal is tied to the ViewModel's lifetime and
            // is cancelled when the ViewModel is cleared.
            viewModel.viewModelScope.launch {
                viewModel.removeBackground(it)
            }
        } ?: finish()
    }
}
