/*
 * Hosts a simple image picker that shows the device's albums and a three-column paged image grid.
 * The user can pick an image or take a photo, and the chosen uri goes back to the caller through
 * setResult before the activity finishes. onCreate wires the two list controllers, the permission
 * banner and the ad, and asks for media permissions when they are missing. It then follows the
 * view model's ui state to apply album selection. Photos from the camera are written to a temp
 * file held by the view model and come back through cameraLauncher.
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
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseToolActivity
import binding.ImagePickerBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.onboarding.launchInLifecycle as launchInActivityScope
import app.imagesave.ImageUtils
import insets.DefaultApplyWindowInsetsListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Album
import model.PagedImage
import ixvelio.app.remove.R
import editor.PickEvent as PickupImageState
import timber.log.Timber
import app.util.AppUtils
import java.io.File
import java.io.IOException

class SimpleImagePickerActivity : BaseToolActivity(), ImagePickerListener, AlbumSelectionListener {

    @JvmField var binding: ImagePickerBinding? = null
    /**
     * The lazy has no locking, so it must first be touched from a single thread; getToolHelper
     * returns this same instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ImagePickerViewModel>()
    }
    // Guards against handling several picks in quick succession
    private var sampleImageEnabled = true
    /**
     * The launcher is registered during construction, which the activity result API requires
     * before the activity starts. On RESULT_OK the photo sits in the temp file created in
     * launchCamera and is returned as a non-sample pick. A cancelled capture does nothing.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.cameraImageFile?.let { onImageSelected(Uri.fromFile(it), false) }
            }
        }
    val permissionManager: PermissionHelper by lazy {
        PermissionHelper(this)
    }
    lateinit var imagePickerController: ImagePickerController
    lateinit var albumPickerController: AlbumPickerController
    @JvmField var pendingHelper: Job? = null

    override fun getToolHelper(): ImagePickerViewModel = viewModel

    /**
     * The base handling is deferred until the view model is idle. The coroutine belongs to
     * lifecycleScope, so it is dropped if the activity is destroyed first.
     */
    override fun onPickupImageState(pickupImageState: PickupImageState) {
        lifecycleScope.launch {
            getToolHelper().awaitIdle()
            super.onPickupImageState(pickupImageState)
        }
    }

    override fun onPrepare() = showLoading("")

    override fun onImageSelected(uri: Uri, isSampleImage: Boolean) {
        // For example, with two taps 300 ms apart only the first is handled. The second returns
        // here because the flag is reset only after the one-second delay.
        if (!sampleImageEnabled) {
            return
        }
        sampleImageEnabled = false
        lifecycleScope.launch {
            delay(1000)
            sampleImageEnabled = true
        }
        // The uri is kept in the view model and the sample flag on the activity. The result then
        // carries both to the caller, under data and ARG_IS_SAMPLE_IMAGE.
        viewModel.cameraImageUri = uri
        this.isSampleImage = isSampleImage
        setResult(RESULT_OK, Intent().also {
            it.data = uri
            it.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage)
        })
        finish()
    }

    override fun onAlbumSelected(album: Album) {
        setAlbumExpanded(false)
        // Closes the album list, then keeps the known albums and swaps in the chosen one. The cast
        // assumes uiState10 holds an ImagePickerUiModel, and the collector started in onCreate
        // reacts to the new value.
        viewModel.uiState10.update { ImagePickerUiModel((it as ImagePickerUiModel).allAlbums, album) }
    }

    override fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing is launched when no camera app can handle the intent or the temp file can't be
        // created. An IOException is only logged.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            val photoFile: File? = try {
                // The file is stored in the view model before launching, so cameraLauncher can
                // find it when the result returns.
                ImageUtils.createCameraTempFile().also {
                    viewModel.cameraImageFile = it
                }
            } catch (e: IOException) {
                Timber.tag("LogService").e(e, "Unable to create camera temp file")
                null
            }
            photoFile?.let {
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    AppUtils.getFileUri(this, it)
                )
                cameraLauncher.launch(cameraIntent)
            }
        }
    }

    override fun onBackPressed() {
        Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", Bundle())
        super.onBackPressed()
    }

    /* Android Methods */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePickerBinding.inflate(layoutInflater)
        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", Bundle())
        setContentView(binding!!.root)

        val adView = adsViewModel.getBannerAdView()
        // The ad container is hidden when no banner view is available. Otherwise it is cleared
        // before adding, so it holds only the current ad view.
        if (adView == null) {
            binding!!.adView.isVisible = false
        } else {
            binding!!.adView.isVisible = true
            binding!!.adView.removeAllViews()
            binding!!.adView.addView(adView)
        }

        DefaultApplyWindowInsetsListener().attachTo(binding!!.root)
        imagePickerController = ImagePickerController("", applicationContext, this)
        albumPickerController = AlbumPickerController()
        albumPickerController.listener = this
        binding!!.imageList.setController(imagePickerController)
        binding!!.imageList.setItemSpacingRes(R.dimen.space_tiny)
        // The image grid shows three images per row.
        binding!!.imageList.layoutManager = GridLayoutManager(this, 3)
        binding!!.albumList.layoutManager = LinearLayoutManager(this)
        binding!!.albumList.setController(albumPickerController)
        binding!!.albumToggle.setOnClickListener(ImagePickerClickListener2(this, 0))
        binding!!.layoutAlbum.setOnClickListener(ImagePickerClickListener2(this, 1))
        binding!!.closeButton.setOnClickListener(ImagePickerClickListener2(this, 2))
        // Once the last page has been appended, the controller is asked to rebuild its models one
        // more time.
        imagePickerController.addLoadStateListener {
            if (it.append.endOfPaginationReached) {
                imagePickerController.requestModelBuild()
            }
        }

        // runCatching contains any failure while building the prompt. For example, if the
        // highlight text isn't found, indexOf returns -1 and setSpan throws. The banner's
        // visibility and click listener are then left unset as well.
        runCatching {
            val sourceText = getString(R.string.image_picker_prompt_update_permission)
            val subText = getString(R.string.image_picker_prompt_update_permission_highlight)
            val startIndex = sourceText.indexOf(subText)
            val sb = SpannableStringBuilder()
            sb.append(sourceText)
            sb.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + subText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                UnderlineSpan(),
                startIndex,
                startIndex + subText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding!!.permissionText.text = SpannedString(sb)
            binding!!.layoutUpdatePermission.isVisible = permissionManager.hasPartialMediaAccess()
            binding!!.layoutUpdatePermission.setOnClickListener(ImagePickerClickListener2(this, 3))
        }

        // With full access, albums load at once. Otherwise the request's callback loads them only
        // when permission is granted, and in the meantime the grid is sent empty paging data.
        if (permissionManager.hasAllPermissions()) {
            viewModel.refreshAlbums()
        } else {
            permissionManager.requestPermissions({ granted ->
                if (granted) {
                    viewModel.refreshAlbums()
                }
            }, false)
            lifecycleScope.launch {
                // submitData is a suspend call, so it runs inside a coroutine.
                imagePickerController.submitData(PagingData.empty())
            }
        }

        launchInActivityScope {
            // collectLatest cancels the handling of an older state when a newer one arrives, so
            // only the latest state is applied.
            viewModel.uiState10.collectLatest {
                AlbumSelectionCoroutine(this@SimpleImagePickerActivity, null).invoke(it, null)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad view is removed from its container before the binding reference is cleared.
        binding!!.adView.removeAllViews()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        binding?.apply {
            // On every start, a visible banner is hidden and albums reload once access is no
            // longer partial.
            if (layoutUpdatePermission.isVisible && !permissionManager.hasPartialMediaAccess()) {
                layoutUpdatePermission.isVisible = false
                viewModel.refreshAlbums()
            }
        }
    }

    fun setAlbumExpanded(expanded: Boolean) {
        // Shows or hides the album list and turns the arrow half a turn about its centre over 200
        // ms. Expanding goes from 0 to -180 degrees and collapsing from -180 back to 0, and
        // fillAfter keeps the final angle.
        binding!!.layoutAlbum.isVisible = expanded
        val animation: Animation = RotateAnimation(
            if (expanded) 0f else -180f,
            if (expanded) -180f else 0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 200
        animation.fillAfter = true
        binding!!.albumArrow.startAnimation(animation)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
