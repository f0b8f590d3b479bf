package ixvelio.app.remove.norvitra.screen.removebg

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.BaseToolActivity
import base.SubscriptionViewModel
import base.ViewModelProducer
import com.bumptech.glide.c_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.PassportMakerRemoveBackgroundBinding
import di.DependencyProducer
import error.AiProcessingFailed
import error.BackgroundEvent
import error.NetworkUnavailable
import app.ui.ClickBinder
import kotlinx.coroutines.launch
import passportremovebg.NorviTraRemoveBackgroundViewModel
import passportremovebg.RemoveBgActivityAction
import ixvelio.app.remove.norvitra.data.PassportTemplate
import tracking.AnalyticsTracker
import ui.makeStatusBarTransparent
import viewbinding.BindingProducer

class NorviTraRemoveBackgroundActivity : BaseToolActivity() {

    val binding: PassportMakerRemoveBackgroundBinding by lazy(LazyThreadSafetyMode.NONE, BindingProducer(this, 2))

    val viewModel: NorviTraRemoveBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelProducer(this, 5))

    val tracker = AnalyticsTracker

    val state by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProducer(this, 10))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        makeStatusBarTransparent(this)

        ClickBinder.bindClick(binding.tvCancel, RemoveBgActivityAction(this, 3))

        ClickBinder.bindClick(binding.tryAgain, RemoveBgActivityAction(this, 4))

        ClickBinder.bindClick(binding.chooseOtherImage, RemoveBgActivityAction(this, 5))

        ClickBinder.bindClick(binding.readGuideLine, RemoveBgActivityAction(this, 6))

        startRemoval()

        Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_LAUNCH", Bundle())
    }

    fun startRemoval() {
        val vm = viewModel
        val inputUri = intent.data
        // This screen needs the "template" extra. Without it, the !! throws NullPointerException.
        val template = intent.getParcelableExtra<PassportTemplate>("template")!!
        vm.setEnoughCredit(true)
        // The failure flag is reset first because startRemoval also runs again on retry.
        vm.bgRemoveFailed.value = false
        // With no input image, the screen reports failure through the view model and starts no
        // processing.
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
        // The state, credit and event streams are observed against this activity's lifecycle.
        c_2.u0(viewModel.state, this, RemoveBgActivityAction(this, 0))
        c_2.u0(viewModel.enoughCredit, this, RemoveBgActivityAction(this, 1))
        c_2.u0(viewModel.events, this, RemoveBgActivityAction(this, 2))
    }

    override fun getToolHelper(): SubscriptionViewModel = viewModel

    /**
     * Both parameters are ignored. Loading shows as in-layout views instead of a dialog.
     */
    override fun showLoadingDialog(withTitle: String, inProgress: Boolean) {
        binding.lottieScan.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        binding.lottieScan.visibility = View.GONE
        // INVISIBLE keeps the loading area's space in the layout, unlike GONE.
        binding.layoutLoading.visibility = View.INVISIBLE
    }

    /**
     * A non-fatal error just closes this screen.
     */
    override fun onNonFatalError(errorState: BackgroundEvent) {
        finish()
    }

    override fun onFatalError(errorState: BackgroundEvent) {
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
