/*
 * Hosts the restoration screen. onCreate inflates the binding and wires each button either to a
 * RestorationClickListener with an action index or to a model call. It then starts two collectors
 * in the activity scope and asks the view model to load if needed. State reaches the views through
 * RestorationStateCollector, which is given this activity and so can reach showImageResult,
 * showError and hideError. Each importGallery emission opens the picker. setupEditor finishes with
 * the output file once the state holds a non-empty path. The pro and standard tier choices both
 * lead back into the model: a premium purchase or a watched rewarded ad.
 */
package ixvelio.app.remove.screen.restore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import ads.AdManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.base.BaseEditorActivity
import app.core.AppLauncher
import app.dialogs.TierSelectionCallback
import app.onboarding.UiHelpers
import app.restoration.RestorationClickListener
import app.restoration.RestorationImageResultFragment
import app.restoration.RestorationStateCollector
import app.restoration.RestorationViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.databinding.RestorationBinding
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import java.io.File

/** Restores an old photo or a video and shows the result to save and share. */
class RestorationActivity : BaseEditorActivity(), TierSelectionCallback {

    /**
     * NONE skips locking. The binding is inflated on its first read, which onCreate makes in
     * setContentView.
     */
    private val binding: RestorationBinding by lazy(LazyThreadSafetyMode.NONE) {
        RestorationBinding.inflate(layoutInflater)
    }

    private val model: RestorationViewModel by koinViewModel()

    /** A sample image's save isn't counted among the saved images. */
    val skipSaveCount: Boolean
        get() = isSampleImage

    /**
     * binding() and viewModel() expose the private properties to code that is handed this
     * activity, such as the listeners and the collector built in onCreate.
     */
    fun binding(): RestorationBinding = binding

    fun viewModel(): RestorationViewModel = model

    override fun getViewModel(): RestorationViewModel = model

    override fun getBottomBar(): EditorBottomBar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.toolbar, R.string.service_restoration_title)
        binding.importButton.setOnClickListener(RestorationClickListener(this, 0))
        binding.imageTab.setOnClickListener(RestorationClickListener(this, 1))
        binding.videoTab.setOnClickListener(RestorationClickListener(this, 2))
        // The save button and the video save button share index 4, so both run the same action.
        binding.saveButton.setOnClickListener(RestorationClickListener(this, 4))
        binding.videoSaveButton.setOnClickListener(RestorationClickListener(this, 4))
        binding.shareButton.setOnClickListener(RestorationClickListener(this, 5))
        binding.shareFacebookButton.setOnClickListener(RestorationClickListener(this, 6))
        binding.shareInstagramButton.setOnClickListener(RestorationClickListener(this, 7))
        binding.shareTiktokButton.setOnClickListener(RestorationClickListener(this, 8))
        // Retry starts the load over with loadInitial, where onCreate only uses loadIfNeeded.
        binding.btnRetry.setOnClickListener { model.loadInitial() }
        UiHelpers.launchInActivityScope(this) { RestorationStateCollector(this@RestorationActivity).invoke(this) }
        UiHelpers.launchInActivityScope(this) { model.importGallery.collect { openImportGallery() } }
        model.loadIfNeeded()
    }

    /**
     * Runs once for every importGallery emission, so each emission opens one picker.
     * isPickerActive is set before the picker is launched through editorLauncher.
     */
    fun openImportGallery() {
        isPickerActive = true
        editorLauncher.launch(Intent(this, ImagePickerActivity::class.java).putExtra("FEATURE", "restoration").putExtra("SHOULD_SEND_RESULT", false))
    }

    /**
     * Adds the result fragment only when none carries the tag yet, so repeated result states don't
     * replace it again. commitAllowingStateLoss lets the swap run even after the activity's state
     * is saved; if the activity is then restored, that swap is lost.
     */
    fun showImageResult() {
        if (supportFragmentManager.findFragmentByTag(IMAGE_RESULT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.media_container, RestorationImageResultFragment(), IMAGE_RESULT_TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Shows the text in the error view. hideError only hides the view and leaves the old text in
     * it.
     */
    fun showError(message: String) {
        binding.errorMessage.text = message
        binding.errorMessage.visibility = View.VISIBLE
    }

    fun hideError() {
        binding.errorMessage.visibility = View.GONE
    }

    /**
     * Expects the current state to be a RestorationUiModel. Nothing happens until outputFilePath
     * is non-empty, so a save before any result exists is ignored here.
     */
    override fun setupEditor() {
        val path = (model.state.value as app.restoration.RestorationUiModel).outputFilePath
        if (!path.isNullOrEmpty()) {
            finishWithResult(Uri.fromFile(File(path)), "restoration")
        }
    }

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. A premium flow that ends with RESULT_OK runs the save again through onSaveClick;
     * any other result does nothing.
     */
    private val premiumLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            model.onSaveClick()
        }
    }

    /**
     * The pro choice opens the premium plan screen, and its result comes back to premiumLauncher.
     */
    override fun onProSelected() {
        premiumLauncher.launch(AppLauncher.createPremiumPlanIntent(this, "select_restoration_download_popup", null, 12))
    }

    /**
     * The standard choice is paid for with a rewarded ad. The model learns of it through
     * onRewardedAdWatched, which is passed as the ad's callback.
     */
    override fun onStandardSelected() {
        get<AdManager>().showRewardedAd(this) { model.onRewardedAdWatched() }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        /**
         * The tag that showImageResult looks up, so the result fragment is added at most once per
         * fragment manager.
         */
        private const val IMAGE_RESULT_TAG = "RestorationImageResultFragment"
    }
}
