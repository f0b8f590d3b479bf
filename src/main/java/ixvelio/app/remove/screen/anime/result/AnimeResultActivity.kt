/*
 * Shows an anime-style result image and its controls, and handles leaving, saving and unlocking
 * that result. Buttons get an AnimeResultClickListener built with this activity and an integer
 * code, and the view model's state is collected by an AnimeResultStateCollector started in the
 * activity's scope. Error events map to the view model's primary or secondary actions, and an
 * AnimeResultFatalError closes the screen. A tier choice either opens the premium plan screen,
 * whose OK result calls onResultOk, or plays a rewarded ad that unlocks the result.
 */
package ixvelio.app.remove.screen.anime.result

import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ads.AdManager
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import anime.result.AnimeImageResultFragment
import anime.result.AnimeResultClickListener
import anime.result.AnimeResultDialogActions
import anime.result.AnimeResultEvent
import anime.result.AnimeResultFatalError
import anime.result.AnimeResultStateCollector
import anime.result.AnimeResultViewModel
import app.base.BaseEditorActivity
import app.base.SubscriptionViewModel
import app.base.showConfirmDialog
import app.core.AppLauncher
import app.dialogs.TierSelectionCallback
import app.ui.binding.AnimeResultBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.onboarding.UiHelpers.launchInActivityScope
import error.BackgroundEvent
import error.ErrorEvent
import java.io.File
import org.koin.android.ext.android.get
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

class AnimeResultActivity : BaseEditorActivity(), TierSelectionCallback {

    /**
     * Created on first access without synchronisation, so it is only read from the main thread
     * here. The JvmName keeps the property getter's JVM signature from clashing with the
     * getViewModel() override below.
     */
    @get:JvmName("animeResultViewModel")
    val viewModel: AnimeResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AnimeResultViewModel::class.java]
    }
    /**
     * Inflated on first access, which in this class is setContentView in onCreate.
     */
    val binding: AnimeResultBinding by lazy(LazyThreadSafetyMode.NONE) { AnimeResultBinding.inflate(layoutInflater) }
    /**
     * The AdManager is resolved through Koin only when first used, in onStandardSelected.
     */
    private val eventSource by lazy { get<AdManager>() }

    /**
     * The base class's tool helper and view model hooks both return the same view model instance.
     */
    override fun getToolHelper(): SubscriptionViewModel = viewModel
    override fun getViewModel(): AnimeResultViewModel = viewModel
    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    /**
     * The premium-plan screen's result: subscribed, the save goes on.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == RESULT_OK) viewModel.onResultOk() }

    /**
     * Only the primary and secondary result events do anything; any other ErrorEvent falls through
     * the when unhandled.
     */
    override fun onEvent(event: ErrorEvent) {
        when (event) {
            AnimeResultEvent.primary -> viewModel.onPrimaryAction()
            AnimeResultEvent.secondary -> viewModel.onSecondaryAction()
        }
    }

    /**
     * Only the anime result's own fatal error closes the activity directly; every other kind goes
     * to the base class.
     */
    override fun onFatalError(errorState: BackgroundEvent) {
        if (errorState is AnimeResultFatalError) {
            finish()
        } else super.onFatalError(errorState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding) {
            backButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 6))
            // With no effect on the session, the title is set to an empty string.
            effectNameText.text = viewModel.args.session.effect?.name.orEmpty()

            editButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 7))
            // Visibility is read once from the current tooltip value and is not updated here
            // afterwards.
            layoutResultModels.isVisible = viewModel.showTooltip.value
            retryButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 8))
            moreButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 9))
            // Undo and redo are built with the same codes as retry (8) and more (9).
            btnUndo.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 8))
            btnRedo.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 9))

            shareSave.apply {
                saveButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 1))

                shareInstagramButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 2))
                saveImage.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 3))
                shareFacebookButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 4))
                shareMoreButton.setOnClickListener(AnimeResultClickListener(this@AnimeResultActivity, 5))
            }
        }

        showResultFragment()
        setupBottomBar(binding.bottomBar, R.string.home_subtitle_anime)
        binding.closeButton.setOnClickListener(AnimeResultClickListener(this, 0))

        // The collector runs in the activity's scope, so it stops with the activity.
        launchInActivityScope(this, AnimeResultStateCollector(this, null))

        val bundle = Bundle()
        Firebase.analytics.logEvent("ANIME_EDITOR_LAUNCH", bundle)
    }

    override fun onBackPressed() {
        val result = viewModel.resultState.value.currentResult
        // Confirm only when an image path exists but neither a gallery Uri nor a video gallery
        // path is set. Example: path "a.jpg", Uri null, video path "" shows the dialog; a set Uri
        // finishes at once.
        if(result != null && result.animeImagePath.isNotEmpty() && result.animeImageGalleryUri == null && result.videoGalleryPath.isEmpty()) {
            val message = getString(R.string.popup_back_body)
            showConfirmDialog(
                message = message,
                positiveAction = { finish() },
                negativeAction = AnimeResultDialogActions.negativeAction
            )
        } else finish()
        // The back event is logged in both branches, before the user answers any dialog.
        val bundle = Bundle()
        Firebase.analytics.logEvent("ANIME_EDITOR_CLICK_BACK", bundle)
    }

    fun showResultFragment() {
        // The tag check stops a second fragment from being added when the fragment manager has
        // already restored one after recreation.
        if (supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.media_container, AnimeImageResultFragment(), "AnimeImageResultFragment")
            .commitAllowingStateLoss()
    }

    override fun setupEditor() {
        // The current result's file path becomes a file Uri; with no current result, nothing
        // happens and the activity stays open.
        val uri = viewModel.resultState.value.currentResult?.let { Uri.fromFile(File(it.animeImagePath)) }
        uri?.let { finishWithResult(it, "anime") }
    }

    override fun onProSelected() {
        pickImageLauncher.launch(AppLauncher.createPremiumPlanIntent(this, "select_anime_popup", null, 12))
    }

    override fun onStandardSelected() {
        eventSource.showRewardedAd(this) { viewModel.unlockResult() }
    }

    companion object {
        const val defaultMode = 0
    }

    /** While the result is being recorded, a video save leaves the general saved-image count alone. */
    var isRecording = false
}
