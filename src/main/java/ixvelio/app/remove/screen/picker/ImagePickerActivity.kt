/*
 * Lets the user pick a photo from a gallery grid, an album list or the camera, then hands it to
 * the tool named by the FEATURE extra. Taps arrive in onImageSelected, which stores the URI on the
 * view model. Non-subscribers may first see a preview dialog or AnimeStyleSelectCoroutine;
 * otherwise the image goes straight to processSelectedImage. That method either returns the URI to
 * the caller or makes one view-model call per picker type. Tool screens open through the switchTo
 * methods, and the results of all three launchers go to ImagePickerResultHandler.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import core.AppContext
import app.imagesave.ImageUtils
import databinding.ActivityImagePickerBinding
import app.dialogs.ImagePreviewDialogFragment
import app.dialogs.LoadingDialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util.getFileUri
import model.Album
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SnapEditPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.ads.admob.OpenAdsManager
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import timber.log.Timber
import app.base.BaseToolActivity
import editor.PickEvent
import editor.ProcessPickEditorImageDone
import app.base.PresetSubmitJob
import insets.DefaultApplyWindowInsetsListener

/**
 * Unified image picker for all tool modes.
 * Supports gallery and camera modes.
 */
class ImagePickerActivity : BaseToolActivity(), ImagePickerListener, AlbumSelectionListener {

    /**
     * Set in onCreate and cleared in onDestroy. The many !! uses assume they run between those two
     * calls; onStart uses a null check instead.
     */
    @JvmField var binding: ActivityImagePickerBinding? = null

    /**
     * Both controllers are built in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imagePickerController: ImagePickerController
    lateinit var albumPickerController: AlbumPickerController

    var job: Job? = null

    private val viewModel: ImagePickerViewModel by viewModel()

    /**
     * Cleared by onImageSelected, so further taps are dropped while a pick is in progress.
     */
    var canPickImage = true

    /**
     * All three launchers share ImagePickerResultHandler and differ only in the integer passed to
     * it. They are registered as fields because the Activity Result API requires registration
     * before the activity is started.
     */
    private val cameraLauncher = registerForActivityResult(StartActivityForResult(), ImagePickerResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    /**
     * Read once from the "FEATURE" extra, as every caller sets it. A missing extra becomes empty,
     * which matches no case and falls to the else branches.
     */
    private val pickerType: String by lazy {
        intent.getStringExtra("FEATURE").orEmpty()
    }

    private val editorLauncher2 = registerForActivityResult(StartActivityForResult(), ImagePickerResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)
    private val galleryLauncher = registerForActivityResult(StartActivityForResult(), ImagePickerResultHandler(this, 2) as ActivityResultCallback<ActivityResult>)

    /**
     * Lazy, so it is created on first use, after the activity exists; onCreate, onStart and the
     * permission banner all read it.
     */
    val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    private val openAdsManager: OpenAdsManager by inject()

    /**
     * The view model acts as the tool helper that every other method reads and updates.
     */
    override fun getToolHelper(): ImagePickerViewModel {
        return viewModel
    }

    /**
     * Each switchTo method closes open dialogs, then launches through editorLauncher2, whose
     * result goes to ImagePickerResultHandler.
     */
    override fun switchToEditor() {
        dismissAllDialogs()
        val intent = Intent(this, EditorActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            // The "uri" extra reads cameraImageUri, which onImageSelected sets on each accepted
            // pick.
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        editorLauncher2.launch(intent)
    }

    override fun switchToAnime() {
        dismissAllDialogs()

        val intent = AppContext.createAnimeIntent(this).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToEnhanceImage() {
        // This method and switchToRestyle run the base implementation before closing dialogs; the
        // other switchTo methods do not call super.
        super.switchToEnhanceImage()
        dismissAllDialogs()

        val intent = Intent(this, EnhanceImageActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToNorviTra() {
        dismissAllDialogs()

        val intent = Intent(this, ProfilePhotoActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToRemoveBackground() {
        dismissAllDialogs()

        val intent = Intent(this, RemoveBackgroundActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToRemoveObject() {
        dismissAllDialogs()

        val intent = Intent(this, RemoveObjectActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }
        // Copies every extra of the picker's own intent on top of the ones just set. A "uri" or
        // "ARG_IS_SAMPLE_IMAGE" already in the launching intent therefore wins, and FEATURE and
        // other caller extras pass through as well.
        intent.putExtras(getIntent())

        // Launch the new Activity
        editorLauncher2.launch(intent)

    }

    override fun switchToRemoveText() {
        dismissAllDialogs()

        // Remove-text and remove-wire open the same activity by class name and differ only in the
        // "service" extra.
        val intent = Intent().setClassName(this, REMOVE_WIRE_TEXT_ACTIVITY).putExtra("service", "remove_text").apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToRemoveWire() {
        dismissAllDialogs()

        val intent = Intent().setClassName(this, REMOVE_WIRE_TEXT_ACTIVITY).putExtra("service", "remove_wire").apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }
        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToRestoration() {
        dismissAllDialogs()

        val intent = Intent(this, RestorationActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToRestyle() {
        super.switchToRestyle()
        dismissAllDialogs()

        val intent = Intent(this, RestyleActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    override fun switchToSkyWizard() {
        dismissAllDialogs()

        val intent = Intent(this, SkyWizardActivity::class.java).apply {
            putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            putExtra("uri", getToolHelper().cameraImageUri)
        }

        // Launch the new Activity
        editorLauncher2.launch(intent)
    }

    /**
     * Shows the loading dialog; onToolState and each switchTo method call dismissAllDialogs first.
     */
    override fun onPrepare() {
        showLoading("")
    }

    override fun onToolState(state: ProcessPickEditorImageDone) {
        dismissAllDialogs()
        // The preview step runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            OpenPreviewCoroutine(this@ImagePickerActivity, state)
        }
    }

    override fun onPickupImageState(pickupImageState: PickEvent) {
        lifecycleScope.launch {
            ImagePickerPickupCoroutine(this@ImagePickerActivity, pickupImageState)
        }
    }

    override fun onImageSelected(uri: Uri, isSampleImage: Boolean) {
        // A second call returns here until canPickImage is set back to true.
        // imagePickerDelayedEnabler runs in its own coroutine, so this method does not wait on it.
        if (!canPickImage) {
            return
        }
        canPickImage = false
        lifecycleScope.launch {
            imagePickerDelayedEnabler()
        }

        // Stored before any branch, so the switchTo methods and the result intent in
        // processSelectedImage see the same image and sample flag.
        getToolHelper().cameraImageUri = uri
        this.isSampleImage = isSampleImage
        // Subscribers skip the per-feature preview steps below and go straight to processing.
        if (SnapEditPrefs.isSubscriptionValid()) {
            processSelectedImage(uri = uri)
        } else {
            when (pickerType) {

                "enhance_image" -> {
                    // The dialog receives the URI and the sample flag as arguments. A pick made
                    // there comes back through the fragment result listener set in onCreate, which
                    // calls processSelectedImage.
                    val args = Bundle().apply {
                        putParcelable("IMAGE_URI", uri)
                        putBoolean("IS_SAMPLE", isSampleImage)
                    }
                    val dialog = ImagePreviewDialogFragment()
                        .apply {
                            arguments = args
                        }
                    dialog.show(supportFragmentManager, "ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")
                }

                "anime" -> {
                    // launchWhenStarted suspends AnimeStyleSelectCoroutine whenever the activity
                    // drops below the started state.
                    lifecycleScope.launchWhenStarted {
                        AnimeStyleSelectCoroutine(uri)
                    }
                }

                else -> {
                    // Any other feature, including an empty pickerType, is processed at once.
                    processSelectedImage(uri = uri)
                }
            }
        }
    }

    override fun onAlbumSelected(album: Album) {
        toggleAlbumLayout(false)
        // Keeps the current album list and swaps only the selected album. The cast throws
        // ClassCastException if the state is not an ImagePickerUiModel.
        getToolHelper().uiState10.update { ImagePickerUiModel((it as ImagePickerUiModel).allAlbums, album) }
    }

    override fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Does nothing when no installed app handles ACTION_IMAGE_CAPTURE.
        if (intent.resolveActivity(packageManager) != null) {
            val photoFile: File? = try {
                val toolHelper = getToolHelper()
                // The temp file is kept on the view model, so it outlives this method and activity
                // recreation.
                ImageUtils.createCameraTempFile().also {
                    toolHelper.cameraImageFile = it
                }
            } catch (ex: IOException) {
                // Timber.tag applies only to the next log call on this thread, which is the error
                // below. If the file cannot be created, the camera is not launched.
                Timber.tag("LogService")
                Timber.e(ex, "Unable to create camera temp file")
                null
            }
            if (photoFile != null) {
                // With EXTRA_OUTPUT set, the camera app writes its full image to this URI instead
                // of returning a thumbnail.
                val photoUri = getFileUri(this, photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                cameraLauncher.launch(intent)
                openAdsManager.isShowingAd = true
            }
        }
    }

    override fun onBackPressed() {
        val binding = binding!!
        // Back first closes an open album panel; only when the panel is closed does it log the
        // event and leave.
        if (binding.layoutAlbum.isVisible) {
            toggleAlbumLayout(false)
        } else {
            val de = Bundle()
            Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", de)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityImagePickerBinding.inflate(layoutInflater).also {
            binding = it

        }.also {
            setContentView(it.root)
        }

        val bu = Bundle()
        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", bu)


        // A banner from the ads view model replaces anything already in adView. With no banner,
        // the container is hidden, so it takes no space.
        getAdsViewModel().getBannerAdView()?.let {
            binding!!.adView.apply {
                isVisible = true
                removeAllViews()
                addView(it)
            }
        } ?: run {
            binding!!.adView.isVisible = false
        }

        DefaultApplyWindowInsetsListener().attachTo(binding!!.root)

        // The image controller receives pickerType and this activity as its listener; the album
        // controller reports choices to onAlbumSelected.
        imagePickerController = ImagePickerController(
            pickerType, applicationContext, this
        )
        albumPickerController = AlbumPickerController().also {
            it.listener = this
        }
        binding!!.rvImages.setController(imagePickerController)
        binding!!.rvImages.setItemSpacingRes(R.dimen.space_tiny)
        // Images show in a three-column grid, albums in a vertical list.
        binding!!.rvImages.layoutManager = GridLayoutManager(this, 3)
        binding!!.rvAlbums.layoutManager = LinearLayoutManager(this)
        binding!!.rvAlbums.setController(albumPickerController)
        // One click-listener class serves all four targets, told apart by the integer.
        binding!!.btnAlbum.setOnClickListener(ImagePickerClickListener(this, 0))
        binding!!.layoutAlbum.setOnClickListener(ImagePickerClickListener(this, 1))
        binding!!.btnBack.setOnClickListener(ImagePickerClickListener(this, 2))

        imagePickerController.addLoadStateListener(ImagePickerOptionHandler(2, this))

        // runCatching covers the whole block. Any exception here, such as setSpan rejecting a
        // start of -1 when the highlight text is absent from the prompt, also skips the banner
        // visibility and click setup below.
        runCatching {
            val textPrompt = getString(R.string.image_picker_prompt_update_permission)
            val textHighlight =
                getString(R.string.image_picker_prompt_update_permission_highlight)
            // For a highlight found at index 12 with length 6, the bold and underline spans both
            // cover characters 12 up to, but not including, 18.
            val textHighlightStart = textPrompt.indexOf(textHighlight)
            val textHighlightEnd = textHighlightStart + textHighlight.length
            binding!!.tvUpdatePermission.text = SpannableStringBuilder()
                .append(textPrompt)
                .apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        textHighlightStart,
                        textHighlightEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        UnderlineSpan(),
                        textHighlightStart,
                        textHighlightEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.let { SpannedString(it) }

            // Shown only while media access is partial.
            binding!!.layoutUpdatePermission.isVisible = permissionHelper.hasPartialMediaAccess()
            binding!!.layoutUpdatePermission.setOnClickListener(ImagePickerClickListener(this, 3))
        }

        // Without full permissions, albums load from the request callback while
        // imagePickerSubmitCoroutine runs alongside; with full permissions, albums load at once.
        if (!permissionHelper.hasAllPermissions()) {
            permissionHelper.requestPermissions({ getToolHelper().refreshAlbums() }, false)
            lifecycleScope.launch {
                imagePickerSubmitCoroutine()
            }
        } else {
            getToolHelper().refreshAlbums()
        }

        // The collector runs only while the activity is at least started, and it restarts each
        // time the activity returns to that state.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
            imagePickerFlowCollector()
        } }

        // Registered on every onCreate, so a pick made in the preview dialog still arrives after
        // recreation.
        supportFragmentManager.setFragmentResultListener(ImagePreviewDialogFragment.REQUEST_KEY_IMAGE_PICKED, this) { _, result ->
            @Suppress("DEPRECATION")
            result.getParcelable<Uri>("IMAGE_URI")?.let { processSelectedImage(it) }
        }

        // After recreation, only the first restored fragment is checked, and it is dismissed only
        // if it is a LoadingDialogFragment. The state-loss variant avoids an exception if state
        // has already been saved.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.firstOrNull()
                .let { it as? LoadingDialogFragment }
                ?.dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is still set here because it is nulled only on the next line; the banner's
        // children are detached first.
        binding!!.adView.removeAllViews()

        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Resets the watch-ads watermark flag to false on every resume.
        SnapEditPrefs.putBoolean(
            AppContext.get(),
            "disable_watermark_by_watch_ads",
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Hides the partial-access banner and reloads albums once access is no longer partial, for
        // example after access changed while this screen was stopped.
        binding?.let { binding ->
            if (binding.layoutUpdatePermission.isVisible && !permissionHelper.hasPartialMediaAccess()) {
                binding.layoutUpdatePermission.isVisible = false
                getToolHelper().refreshAlbums()
            }
        }
    }

    fun toggleAlbumLayout(isShowing: Boolean) = with(binding!!) {
        layoutAlbum.isVisible = isShowing

        // Opening turns the arrow from 0 to -180 degrees and closing turns it from -180 back to 0,
        // so repeated toggles stay in step.
        val (fromDegrees, toDegrees) = if (isShowing) {
            0f to -180f
        } else {
            -180f to 0f
        }

        // Both pivots are 0.5 relative to the view, so the arrow spins about its own center.
        ivButtonAlbumTriangle.startAnimation(
            RotateAnimation(
                fromDegrees,
                toDegrees,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 200
                // fillAfter keeps the final angle once the 200 ms animation ends instead of
                // snapping back.
                fillAfter = true
            }
        )
    }

    fun processSelectedImage(uri: Uri) {
        // When the caller asked for a result, the URI goes back as the intent data along with the
        // sample flag, and the picker finishes without ads or tool dispatch.
        if (intent.getBooleanExtra("SHOULD_SEND_RESULT", false)) {
            Intent().apply {
                data = uri
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            }.also { result ->
                setResult(RESULT_OK, result)
            }.also {
                finish()
            }
        } else {
            // Clears the loading flag before the tool call.
            getToolHelper().loadingState.update { false }

            val adsViewModel = getAdsViewModel()
            val onAdDone: (Boolean) -> Unit = { }
            // The ad is shown only when the ads view model allows it, but the dispatch below runs
            // right away and does not wait for the ad to close.
            if (adsViewModel.shouldShowAd()) {
                adsViewModel.interstitialAdLazy.value.showAd(this, onAdDone)
            } else {
                onAdDone(true)
            }

            // Each known feature maps to a single view-model call. Unmatched types, including an
            // empty pickerType, fall to PresetSubmitJob with the type passed along.
            when (pickerType) {

                "passport_maker" -> {
                    getToolHelper().saveImage(uri)
                }

                "editor" -> {
                    getToolHelper().exportImage(uri)
                }

                "enhance_image" -> {
                    getToolHelper().shareImage(uri)
                }

                "remove_text" -> {
                    val toolHelper = getToolHelper()
                    // Remove-text and remove-wire submit on Dispatchers.IO in viewModelScope, so
                    // activity recreation does not cancel the work.
                    toolHelper.viewModelScope.launch(Dispatchers.IO) {
                        RemoveTextSubmitJob(uri)
                    }
                }

                "remove_wire" -> {
                    val toolHelper = getToolHelper()
                    toolHelper.viewModelScope.launch(Dispatchers.IO) {
                        RemoveWireSubmitJob(uri)
                    }
                }

                "anime" -> {
                    getToolHelper().importImage(uri)
                }

                "remove_background" -> {
                    getToolHelper().editImage(uri)
                }

                "restoration" -> {
                    getToolHelper().uploadImage(uri)
                }

                "restyle" -> {
                    getToolHelper().cropImage(uri)
                }

                "sky_wizard" -> {
                    getToolHelper().previewImage(uri)
                }

                "remove_object" -> {
                    getToolHelper().removeBackground(uri)
                }

                else -> {
                    getToolHelper().viewModelScope.launch {
                        PresetSubmitJob(getToolHelper(), uri, pickerType).run()
                    }
                }
            }
        }
    }

    /**
     * Gives other picker code the BaseToolActivity version of onPickupImageState, which the
     * override above replaces with ImagePickerPickupCoroutine.
     */
    fun dispatchPickupImageState(pickupImageState: PickEvent) = super.onPickupImageState(pickupImageState)

    companion object {
        const val stableVersion = 0

        /** By name: it builds after the picker. */
        private const val REMOVE_WIRE_TEXT_ACTIVITY = "ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity"
    }
}
