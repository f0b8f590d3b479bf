/*
 * Shows a photo on a chosen background colour and frame ratio and lets the user save, retry or
 * share the result. onCreate reads the image URI, decodes its size into a ratio, seeds the view
 * model's cropped state and starts saving. onReady then wires the colour and ratio lists, and
 * onInitialized collects the view model's flows into callbacks. The two Epoxy controllers hold the
 * current selection, which getSelectedPhotoInfo and getImageAlignment read, while applyRatioLayout
 * sizes the background and anchors the photo. An action parked in pendingAction runs after
 * galleryLauncher returns, and only when the subscription is valid.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseEditorActivity
import app.base.SubscriptionViewModel
import app.util.AppUtils
import ads.AdsViewModel as ToolHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.imagesave.AppConfig
import util.SnapEditPrefs
import databinding.ProfilePhotoBinding
import app.dialogs.ServiceDialogFragment
import events.ProfilePhotoCallbacks
import app.ui.onClick as setOnClick
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class ProfilePhotoActivity :
    BaseEditorActivity() {

    @JvmField
    var pendingAction: (() -> Unit)? = null

    override fun getBottomBar(): EditorBottomBar {
            return binding.bottomBar
        }

    internal val viewModel: ProfilePhotoViewModel by koinViewModel()

    /**
     * NONE skips locking, so the binding should only be reached from one thread; the first access
     * inflates the layout.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePhotoBinding.inflate(layoutInflater)
    }

    @JvmField
    val helper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ToolHelper(this)
    }

    @JvmField
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onGalleryResult(it)
    }

    /** The save or share left pending runs once the user is subscribed. */
    fun onGalleryResult(result: ActivityResult) {
        if (SnapEditPrefs.isSubscriptionValid()) pendingAction?.invoke()
        // Cleared on every result, so an action refused for lack of a subscription cannot fire
        // after a later return.
        pendingAction = null
    }

    private val colorController by lazy { ProfilePhotoColorEpoxyController() }
    internal val ratioController by lazy { ProfilePhotoRatioEpoxyController() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewModel.apply {
            // Falls back to the processor's temp image file when the starting intent carries no
            // stream URI.
            val originPhoto = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                ?: Uri.fromFile(imageProcessor.getTempImageFile())
            imageUri = originPhoto

            val imageSize = imageProcessor.decodeImageSize(imageUri)

            // First over second as a float, e.g. a size of (1200, 1600) gives 0.75; with no
            // decoded size the ratio stays null.
            val originRatio = imageSize?.let { it.first / it.second.toFloat() }

            croppedState.update { EditingPhotoInfo(imageUri, originRatio) }
            startSaving()
        }


        onReady()

        binding.back.setOnClick(ProfilePhotoCallback(this, 4))

        binding.btnSave.setOnClick(SaveClickHandler(this))
        binding.btnRetry.setOnClick(ProfilePhotoCallback(this, 5))

        binding.btnShare.setOnClick(ShareClickHandler(this))


        onInitialized()

        val bundle = Bundle()

        Firebase.analytics.logEvent("PROFILE_PHOTO", bundle)
    }

    override fun getViewModel(): ProfilePhotoViewModel = viewModel

    override fun getToolHelper(): SubscriptionViewModel {
        return viewModel
    }

    override fun onInitialized() {
        viewModel.also { vm ->
            AppUtils.collectWhileCreated(vm.croppedFlow, this, CropResultObserver(this))

            AppUtils.collectWhileCreated(vm.saveState, this, ProfilePhotoCallback(this, 1))

            AppUtils.collectWhileCreated(vm.isLoading, this, ProfilePhotoCallback(this, 2))

            // Only this tool's banner counter reaches callback 3: null counters are dropped and a
            // repeat of the same value is skipped.
            AppUtils.collectWhileCreated(
                vm.bannerState.map { it.getCounter("passport_maker") }.filterNotNull().distinctUntilChanged(),
                this,
                ProfilePhotoCallback(this, 3)
            )
        }
    }

    override fun onEvent(event: ProfilePhotoCallbacks) {
        when (event) {
            is OnImageSaveCompleted -> {
                viewModel.startSaving()
            }

            is OnCancelClicked -> {
                finish()
            }

            else -> {}
        }
    }

    override fun onReady() {
        binding.recyclerViewColor.setController(colorController)
        binding.recyclerViewColor.setItemSpacingDp(8)

        binding.recyclerViewRatio.setController(ratioController)
        binding.recyclerViewRatio.setItemSpacingDp(8)

        setupBottomBar(binding.bottomBar, R.string.home_all_tool_passport_maker)
        // The colours come from the remote config.
        colorController.colors = AppConfig.getProfilePhotoConfig().colors.orEmpty()
        // Assigning each callback triggers a rebuild of its list, and every click builds a new
        // handler object that is invoked with the chosen item.
        colorController.callbacks = { ProfilePhotoCallback(this, 0)(it) }
        ratioController.callbacks = { RatioSelectedHandler(this)(it) }
    }

    override fun setupEditor() {
        SaveClickHandler(this)(null)
    }

    fun getSelectedPhotoInfo(): ProfilePhotoInfo? {
        // Returns null until the user has picked both a colour and a ratio.
        val color = colorController.selectedItem ?: return null

        val ratio = ratioController.selectedItem ?: return null

        return ProfilePhotoInfo(color, ratio, getImageAlignment())
    }

    fun onFatalErrorDisplay() {
        getSelectedPhotoInfo()?.let { viewModel.shareImage(it) }
    }

    // The photo sits at the bottom when it is at least as wide as the selected frame ratio
    fun getImageAlignment(): ImageAlignment {
        // Example: a photo ratio of 0.5 against a 3:4 frame (0.75) gives TOP, while 0.75 or more
        // gives BOTTOM; a missing photo ratio or selection also gives BOTTOM.
        val imageRatio = viewModel.croppedFlow.value?.photoRatio ?: return ImageAlignment.BOTTOM

        val ratio = ratioController.selectedItem ?: return ImageAlignment.BOTTOM

        return if (imageRatio >= ratio.width.toFloat() / ratio.height.toFloat()) {
            ImageAlignment.BOTTOM
        } else {
            ImageAlignment.TOP
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun runOrShowDialog(activity: ProfilePhotoActivity, action: () -> Any) {
            if (AppConfig.isPassportFlow()) {
                // Pro opens the premium plan, standard an interstitial; the action runs after either.
                ServiceDialogFragment.show(activity.supportFragmentManager, "passport_maker", PhotoSourceHandler(activity, action, 0))
            } else {
                action()
            }
        }

        @JvmStatic
        fun applyRatioLayout(activity: ProfilePhotoActivity, ratio: ProfilePhotoRatio) {
            // A 3:4 ratio becomes the string "3:4", which ConstraintLayout reads as width to
            // height.
            val ratioString = "${ratio.width}:${ratio.height}"

            activity.binding.imBackground.run {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = ratioString
                }.also {
                    layoutParams = it
                }
            }

            activity.viewModel.croppedFlow.value?.photoRatio?.let { originRatio ->
                activity.binding.imProfile.run {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The photo keeps its own ratio as a decimal string such as "0.75"; below,
                        // 0 is ConstraintLayout's parent id and -1 unsets the opposite edge,
                        // pinning the photo to the bottom or the top.
                        dimensionRatio = originRatio.toString()

                        if (activity.getImageAlignment() == ImageAlignment.BOTTOM) {
                            bottomToBottom = 0
                            topToTop = -1
                        } else {
                            topToTop = 0
                            bottomToBottom = -1
                        }
                    }.also {
                        // Assigning layoutParams again makes the view request a new layout with
                        // the changed constraints.
                        layoutParams = it
                    }
                }
            }
        }
    }
}
