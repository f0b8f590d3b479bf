/*
 * Image enhance screen: a horizontal list of the whole image and detected faces, driven by
 * FacesController, sits beside before/after preview, zoom, save, download and share controls. View
 * model flows push the face list and the original image into the controller, and each face list
 * change triggers a model rebuild. Downloading has two tiers: the premium tier opens the plan
 * screen through an activity result launcher and downloads on RESULT_OK, and the standard tier
 * downloads after a rewarded ad. Network and API errors, and preview layout failures, reveal a
 * retry button that hides itself and asks the view model to retry. A tutorial overlay maps its
 * three labels onto the three result options.
 */
package ixvelio.app.remove.screen.enhance

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdManager
import app.base.BaseEditorActivity
import app.base.SubscriptionViewModel
import app.base.showConfirmDialog
import core.AppContext
import app.core.AppLauncher
import app.dialogs.TierSelectionCallback
import app.enhance.CollectOnStartedCoroutine
import app.enhance.EnhanceClickListener
import app.enhance.EnhanceImageClickAction
import app.enhance.EnhanceImageAction
import app.enhance.EnhanceStateObserver
import editor.EditorAction2
import kotlinx.coroutines.flow.filterIsInstance
import app.enhance.EnhanceMarker
import app.enhance.EnhanceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import app.remove.listeners.SaveButtonState
import app.remove.listeners.ZoomCallbacks
import app.ui.util.UiUtils
import app.ui.binding.EnhanceImageBinding
import app.ui.binding.ProStateBinding
import app.util.FlowObserver
import util.SnapEditPrefs
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import error.EditorParams
import error.ErrorEvent
import app.errors.ErrorPolicy
import error.ErrorKind
import java.io.File
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

class EnhanceImageActivity : BaseEditorActivity(), EnhanceMarker, ZoomCallbacks, TierSelectionCallback {

    val binding: EnhanceImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        EnhanceImageBinding.inflate(layoutInflater)
    }

    private val enhanceViewModel: EnhanceViewModel by viewModel()

    override fun getViewModel(): EnhanceViewModel = enhanceViewModel

    /**
     * Every tutorial call uses safe calls, so while this is null showTutorial only records the
     * shown flag and logs the event.
     */
    var tutorialBinding: ProStateBinding? = null

    /**
     * Resolved from Koin on first use and used only to show the rewarded ad in onStandardSelected.
     */
    private val subscriptionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AdManager>()
    }

    /**
     * Assigned at the start of onCreate; the face flow and the original image collector read it,
     * so it must be set before they start.
     */
    lateinit var faceController: FacesController

    var resultViews: List<TextView> = emptyList()

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the activity result API requires. The premium screen's RESULT_OK starts the
     * download; any other result does nothing.
     */
    val downloadLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.downloadResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        faceController = FacesController(this)
        // The controller casts this listener back to EnhanceImageActivity to reach the binding and
        // the view model.
        faceController.listener = this
        binding.facesList.apply {
            layoutManager = LinearLayoutManager(this@EnhanceImageActivity, LinearLayoutManager.HORIZONTAL, false)
            setController(faceController)
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.saveButton.setOnClick {
            EnhanceImageClickAction(this, 2)()
        }

        binding.downloadButton.setOnClickListener {
            viewModel.downloadResult()
        }

        binding.shareButton.setOnClickListener {
            viewModel.share()
        }

        resultViews = listOf(binding.tvResult1, binding.tvResult2, binding.tvResult3)
        // Labels come from one format string with index + 1, so tvResult1 to tvResult3 read as
        // options 1 to 3.
        resultViews.forEachIndexed { index, textView ->
            textView.text = getString(R.string.editor_enhance_option_title, index + 1)
        }

        binding.moreButton.setOnClickListener {
            onProSelected()
        }

        binding.btnRetry.setOnClickListener {
            // Hidden before retrying; showErrorDialog and onImagePreviewError show it again if the
            // retry fails.
            binding.btnRetry.visibility = View.GONE
            viewModel.retry()
        }

        binding.zoomView.listener = this
        binding.btnZoom2x.setOnClickListener(EnhanceClickListener(this, 1))
        binding.btnZoom4x.setOnClickListener(EnhanceClickListener(this, 2))
        lifecycleScope.launch { CollectOnStartedCoroutine(this@EnhanceImageActivity)() }
        // Only EditorAction2 events from uiEventFlow reach the state observer; other event types
        // are filtered out.
        FlowObserver(this, viewModel.uiEventFlow.filterIsInstance<EditorAction2>()) { EnhanceStateObserver(this, null).invoke(it, null) }

        setupBottomBar(binding.bottomBar, R.string.service_enhance_title)

        // The rebuild is requested here, inside onEach, so the empty handler passed to
        // FlowObserver below only keeps the flow collected.
        val stateFlow = viewModel.faceStateFlow.onEach { state ->
            faceController.additionalFaces = state.faces
            faceController.requestModelBuild()
        }
        FlowObserver(this, stateFlow) {}

        lifecycleScope.launch {
            viewModel.originalImage.collect {
                // The controller's setter issues a new image id but requests no rebuild, so a new
                // image shows at the next rebuild.
                faceController.originalImage = it
            }
        }

        Firebase.analytics.logEvent("EDITOR_ENHANCE_LAUNCH", Bundle())
        // Adds one on each onCreate, recreations included, and writes the value back under the
        // same key.
        val openAddCount = SnapEditPrefs.getInt(AppContext.get(), "OPEN_ENHANCE_IMAGE_COUNT") + 1
        SnapEditPrefs.putInt(AppContext.get(), openAddCount, "OPEN_ENHANCE_IMAGE_COUNT")
    }

    fun showTutorial() {
        // Written first, so the tutorial is marked as shown even when no tutorial binding is
        // attached.
        SnapEditPrefs.putBoolean(AppContext.get(), "SHOWN_ENHANCE_MODELS_TUTORIAL", true)
        Firebase.analytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_LAUNCH", Bundle())
        tutorialBinding?.titleText?.text = getString(R.string.editor_enhance_option_title, 1)
        tutorialBinding?.subtitleText?.text = getString(R.string.editor_enhance_option_title, 2)
        tutorialBinding?.captionText?.text = getString(R.string.editor_enhance_option_title, 3)
        tutorialBinding?.titleText?.setOnClickListener {
            hideOverlay()
            binding.tvResult1.performClick()
        }
        tutorialBinding?.subtitleText?.setOnClickListener {
            hideOverlay()
            binding.tvResult2.performClick()
        }
        tutorialBinding?.captionText?.setOnClickListener {
            hideOverlay()
            binding.tvResult3.performClick()
        }

        (tutorialBinding?.firstGroup as Group?)?.visibility = View.VISIBLE
        (tutorialBinding?.secondGroup as Group?)?.visibility = View.GONE

        (tutorialBinding?.actionButton as Button?)?.let { button ->
            val params = button.layoutParams as ConstraintLayout.LayoutParams
            // Moves the action button to sit above line2 and align with its start, pinned to the
            // left by the zero bias.
            params.bottomToTop = R.id.line2
            params.startToStart = R.id.line2
            params.marginStart = resources.getDimensionPixelSize(R.dimen.margin_2)
            params.horizontalBias = 0f
            button.layoutParams = params
        }
        tutorialBinding?.bottomText?.setText(R.string.tutorial_enhance_button_select_model)
        (tutorialBinding?.actionButton as Button?)?.setText(R.string.common_finish)
        (tutorialBinding?.actionButton as Button?)?.setOnClickListener {
            // Finish hides the overlay and selects the first option, the same as tapping the first
            // label.
            hideOverlay()
            binding.tvResult1.performClick()
        }

        tutorialBinding?.rootLayout?.setOnClickListener {
            hideOverlay()
        }
    }

    override fun onBackPressed() {
        Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_BACK", Bundle())
        // When canGoBack is true, leaving needs confirmation: the positive action finishes and the
        // negative one keeps the screen open.
        if (viewModel.canGoBack) {
            val message = getString(R.string.popup_back_body)
            showConfirmDialog(
                null, message, null,
                {
                    finish()
                }, {
                }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun setupEditor() {
        // A null or empty path yields no URI, so save does nothing and the screen stays open;
        // otherwise the file URI is returned under "enhance_image".
        val imagePath = viewModel.faceImagePath.value
        val path = if (imagePath.isNullOrEmpty()) null else imagePath
        val uri = path?.let { Uri.fromFile(File(it)) }
        if (uri != null) {
            finishWithResult(uri, "enhance_image")
        }
    }

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun getToolHelper(): SubscriptionViewModel = viewModel

    override fun switchToEnhanceImage() {
        super.switchToEnhanceImage()
        // All result options are enabled, and then the first is disabled again, before the view
        // model starts observing the alternative state.
        resultViews.forEach {
            it.isEnabled = true
        }
        resultViews.firstOrNull()?.isEnabled = false
        viewModel.viewModelScope.launch {
            viewModel.observeAlterState()
        }
    }

    override fun showErrorDialog(errorType: ErrorKind, message: String?, callback: Function1<Any?, Any?>?) {
        super.showErrorDialog(errorType, message, callback)
        // Retry is offered only for NETWORK and API errors, after the base dialog is shown.
        if (errorType == ErrorKind.NETWORK || errorType == ErrorKind.API) {
            binding.btnRetry.visibility = View.VISIBLE
        }
    }

    /** The error dialog's retry sends the failed enhance again, as the retry button on the screen does. */
    override fun handleError(action: EditorParams?) {
        if (action == ErrorPolicy.ENHANCE_IMAGE) binding.btnRetry.performClick()
    }

    override fun onEvent(event: ErrorEvent) {
        // Only EnhanceImageAction events act here, running the enhance with the event's factor.
        if (event is EnhanceImageAction) {
            viewModel.runEnhance(event.factor)
        }
    }

    override fun onProSelected() {
        // The more button and the locked-face unlock view both lead here; the download starts only
        // when the plan screen returns RESULT_OK.
        val intent = AppLauncher.createPremiumPlanIntent(this, "select_enhance_download_popup", null, 12)
        downloadLauncher.launch(intent)
    }

    override fun onStandardSelected() {
        // The download runs in the ad callback, after the rewarded ad.
        subscriptionViewModel.showRewardedAd(this) {
            viewModel.downloadResult()
        }
    }

    /** The before/after preview could not be laid out: the retry is offered. */
    fun onImagePreviewError() {
        binding.btnRetry.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        // Hides the tutorial overlay and returns the status bar to transparent.
        tutorialBinding?.rootLayout?.visibility = View.GONE
        UiUtils.setStatusBar(this, android.R.color.transparent, true)
    }

    companion object {
        fun updateButtonState(activity: EnhanceImageActivity, enabled: Boolean) {
            val isAvailable = enabled

            // The daily limit wins over the flag: with the limit reached and enabled true, the
            // save button shows LIMIT while the bottom bar's done button is still enabled.
            val state = when {
                activity.viewModel.isDailyLimitReached("enhance_image") -> SaveButtonState.LIMIT
                isAvailable -> SaveButtonState.ENABLE
                else -> SaveButtonState.DISABLE
            }

            activity.binding.saveButton.setState(state)
            activity.binding.bottomBar.setButtonDoneEnabled(isAvailable)
        }

        /** Read by the Java click listeners before each action; it carries no state. */
        const val initMarker = 0
    }
}
