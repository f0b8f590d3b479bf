/*
 * Runs background removal on one photo, taking the Uri from the intent data and the
 * PassportTemplate from the "template" extra. onCreate binds four buttons to
 * RemoveBgActivityAction, then startRemoval resets the view model's flags and launches
 * processPassportPhoto in viewModelScope. onInitialized routes the error, result and failure flows
 * into further actions while the activity is in the created state. AI and network failures trigger
 * a logged retry through startRemoval. Other fatal errors go to the base class, and non-fatal ones
 * close the screen.
 */
package ixvelio.app.remove.norvitra.screen.removebg

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.BaseToolActivity
import app.base.SubscriptionViewModel
import app.remove.support.processPassportPhoto
import app.util.AppUtils
import app.ads2.NorviTraUiState
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import ixvelio.app.remove.databinding.PassportMakerRemoveBackgroundBinding
import error.GenericError as AiProcessingFailed
import error.BackgroundEvent
import error.NetworkError as NetworkUnavailable
import app.ui.ClickBinder
import kotlinx.coroutines.launch
import passportremovebg.NorviTraRemoveBackgroundViewModel
import passportremovebg.RemoveBgActivityAction
import ixvelio.app.remove.norvitra.data.PassportTemplate
import tracking.EventTracker as AnalyticsTracker
import ui.makeStatusBarTransparent

class NorviTraRemoveBackgroundActivity : BaseToolActivity() {

    /**
     * Inflated on first access without locking, which assumes the binding is only touched on the
     * main thread.
     */
    val binding: PassportMakerRemoveBackgroundBinding by lazy(LazyThreadSafetyMode.NONE) { PassportMakerRemoveBackgroundBinding.inflate(layoutInflater) }

    val viewModel: NorviTraRemoveBackgroundViewModel by koinViewModel()

    val tracker = AnalyticsTracker

    val state by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NorviTraUiState(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        makeStatusBarTransparent(this)

        ClickBinder.bindClick(binding.tvCancel, action = RemoveBgActivityAction(this, 3))

        ClickBinder.bindClick(binding.tryAgain, action = RemoveBgActivityAction(this, 4))

        ClickBinder.bindClick(binding.chooseOtherImage, action = RemoveBgActivityAction(this, 5))

        ClickBinder.bindClick(binding.readGuideLine, action = RemoveBgActivityAction(this, 6))

        startRemoval()

        Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_LAUNCH", Bundle())
    }

    fun startRemoval() {
        val vm = viewModel
        val inputUri = intent.data
        // Throws if the extra is missing; the home screen's launcher returns early rather than
        // launching without a template.
        val template = intent.getParcelableExtra<PassportTemplate>("template")!!
        vm.setEnoughCredit(true)
        // Cleared before each attempt so that a retry starts from a non-failed state.
        vm.bgRemoveFailed.value = false
        // A missing Uri fails at once, without calling processPassportPhoto.
        if (inputUri == null) {
            vm.bgRemoveFailed.value = true
            vm.onRemoveError()
            return
        }
        vm.viewModelScope.launch {
            vm.processPassportPhoto(inputUri, template)
        }
    }

    override fun onInitialized() {
        AppUtils.collectWhileCreated(viewModel.errorState, this, RemoveBgActivityAction(this, 0))
        AppUtils.collectWhileCreated(viewModel.resultState, this, RemoveBgActivityAction(this, 1))
        AppUtils.collectWhileCreated(viewModel.bgRemoveFailed, this, RemoveBgActivityAction(this, 2))
    }

    override fun getToolHelper(): SubscriptionViewModel = viewModel

    override fun showLoadingDialog(withTitle: String, inProgress: Boolean) {
        binding.lottieScan.visibility = View.VISIBLE
        // Both parameters are ignored; only the scan animation and the loading overlay are shown.
        binding.layoutLoading.visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        binding.lottieScan.visibility = View.GONE
        // INVISIBLE keeps the overlay's space in the layout, unlike GONE for the animation.
        binding.layoutLoading.visibility = View.INVISIBLE
    }

    override fun onNonFatalError(errorState: BackgroundEvent) {
        finish()
    }

    override fun onFatalError(errorState: BackgroundEvent) {
        // A retry reruns startRemoval, which resets bgRemoveFailed before the next attempt.
        when (errorState) {
            is AiProcessingFailed, is NetworkUnavailable -> {
                Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_CLICK_RETRY", Bundle())
                startRemoval()
            }
            else -> {
                super.onFatalError(errorState)
            }
        }
    }

    companion object {
        const val INDEX = 0
    }
}
