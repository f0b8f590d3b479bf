/*
 * Hosts the video picker screen. It shows a three-column video grid driven by pickerController and
 * a collapsible album list driven by albumController, and it collects the albums flow from
 * onInitialized. onCreate inflates the layout, places the banner ad, and then either refreshes
 * albums or asks for media permission first. onReady wires up both lists, the click handlers and
 * the partial-access banner. A chosen video, whether tapped, suggested or freshly recorded, ends
 * in deliverImage. VideoPickerCallback and VideoPickerActionListener call back into this activity
 * using numeric action codes.
 */
package ixvelio.app.remove.screen.video.picker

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseToolActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.imagesave.ImageUtils
import databinding.VideoPickerBinding
import app.onboarding.launchInLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Album
import ixvelio.app.remove.screen.picker.AlbumSelectionListener
import ixvelio.app.remove.screen.picker.ImagePickerUiModel
import ixvelio.app.remove.R
import timber.log.Timber
import app.util.AppUtils
import java.io.IOException

open class VideoPickerActivity :
    BaseToolActivity(),
    PickerListener,
    AlbumSelectionListener {

    /**
     * Inflated on first access, which is setContentView in onCreate. NONE skips synchronisation,
     * so the binding must only be read on the main thread.
     */
    val binding: VideoPickerBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoPickerBinding.inflate(layoutInflater)
    }

    val viewModel: VideoPickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<VideoPickerViewModel>()
    }

    override fun getToolHelper(): VideoPickerViewModel = viewModel

    override fun onInitialized() {
        launchInLifecycle {
            // collectLatest cancels the block still running for an older emission when a newer
            // album state arrives.
            toolHelper.albumsFlow.collectLatest { VideoPickerAlbumCollector(this@VideoPickerActivity, null).invoke(it, null) }
        }
    }

    override fun onReady() {
        binding.rvVideos.setController(pickerController)
        binding.rvVideos.setItemSpacingRes(R.dimen.space_tiny)
        // Three columns must match FULL_ROW_SPAN_COUNT in VideoPickerController so that headers,
        // suggestions and the empty tile each fill a whole row.
        binding.rvVideos.setLayoutManager(GridLayoutManager(this, 3))
        binding.rvAlbums.setLayoutManager(LinearLayoutManager(this))
        binding.rvAlbums.setController(albumController)

        binding.layoutSelectAlbum.setOnClickListener(VideoPickerActionListener(this, 0))
        binding.layoutAlbum.setOnClickListener(VideoPickerActionListener(this, 1))
        binding.btnBack.setOnClickListener(VideoPickerActionListener(this, 2))

        // Action code 3 lands in VideoPickerCallback's load-state branch, which rebuilds the grid
        // once paging reaches the end.
        pickerController.addLoadStateListener(VideoPickerCallback(this, 3))
        
        // If the highlight text is missing from the message, indexOf returns -1 and setSpan
        // throws. runCatching swallows that, leaving the label, the banner's visibility and its
        // click listener all unset.
        runCatching {
            val message = getString(R.string.video_picker_prompt_update_permission)
            val highlight = getString(R.string.image_picker_prompt_update_permission_highlight)
            // For example, a highlight of length 8 found at index 12 gives 12..19, so both spans
            // cover the range from 12 up to 20.
            val highlightRange = message.indexOf(highlight).let {
                it until it + highlight.length
            }

            val spannable = SpannableStringBuilder().apply {
                append(message)
                setSpan(StyleSpan(Typeface.BOLD), highlightRange.first, highlightRange.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(UnderlineSpan(), highlightRange.first, highlightRange.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.tvUpdatePermission.text = SpannedString(spannable)
            // Shown only while media access is partial; onStart and the action-1 callback hide it
            // again once that changes.
            binding.layoutUpdatePermission.isVisible = permissionHelper.hasPartialMediaAccess()
            binding.layoutUpdatePermission.setOnClickListener(VideoPickerActionListener(this, 3))
        }
    }

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        // The camera's video, from the file made before the capture; logged once handed on.
        val file = viewModel.cacheDir
        // A cancelled capture, or no recorded file, delivers nothing and logs nothing.
        if (result.resultCode == RESULT_OK && file != null) {
            deliverImage(Uri.fromFile(file), false)
            Firebase.analytics.logEvent("VIDEO_PICKER_PICKER_CAMERA", Bundle())
        }
    }

    override fun launchCamera() {
        val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (captureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the video should go
            val file = try {
                // The file is stored in cacheDir so the result callback, which runs after the
                // camera returns, can find it.
                ImageUtils.createCameraTempFile().also { toolHelper.cacheDir = it }
            } catch (e: IOException) {
                Timber.tag("LogService").e(e, "Unable to create camera temp file")
                null
            }

            // Continue only if the File was successfully created
            if (file != null) {
                // The camera app receives this URI as EXTRA_OUTPUT and writes the recording
                // through it.
                val uri = AppUtils.getFileUri(this, file)
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                cameraLauncher.launch(captureIntent)
            }
        }
    }

    @JvmField
    var pendingResult: Job? = null

    override fun onBackPressed() {
        val bundle = Bundle()
        // Logged before super, so the event is recorded even though super may finish the activity.
        Firebase.analytics.logEvent("VIDEO_PICKER_CLICK_BACK", bundle)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        Firebase.analytics.logEvent("VIDEO_PICKER_LAUNCH", bundle)
        setContentView(binding.root)

        // With no banner view the container is hidden; otherwise it is cleared before adding, so
        // it holds only this banner.
        val adView = getAdsViewModel().getBannerAdView()
        if (adView == null) {
            binding.adView.visibility = View.GONE
        } else {
            binding.adView.visibility = View.VISIBLE
            binding.adView.removeAllViews()
            binding.adView.addView(adView)
        }
        // Full or partial access is enough to list albums right away. Otherwise the action-0
        // callback refreshes albums once access is granted.
        if (permissionHelper.hasMediaPermissions() || permissionHelper.hasPartialMediaAccess()) {
            toolHelper.refreshAlbums()
        } else {
            permissionHelper.requestMediaPermissions(
                VideoPickerCallback(this, 0),

                false
            )
            lifecycleScope.launch { submitVideoData() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the banner lets the same view be added to another container later, because a
        // view can have only one parent.
        binding.adView.removeAllViews()
    }

    override fun onStart() {
        super.onStart()
        // Covers access changing while the screen was away, for example in system settings. If the
        // banner was up but partial access is gone, the banner is hidden and albums reload for the
        // new permission state.
        if (binding.layoutUpdatePermission.isVisible && !permissionHelper.hasPartialMediaAccess()) {
            binding.layoutUpdatePermission.isVisible = false
            toolHelper.refreshAlbums()
        }
    }

    val pickerController by lazy {
        // A missing service extra becomes an empty string, which never equals enhance_video, so
        // neither the camera tile nor the suggestions appear.
        VideoPickerController(
            service = intent.getStringExtra("service").orEmpty(),
            context = applicationContext,
            listener = this
        )
    }

    val albumController by lazy {
        AlbumPickerController().also { controller ->
            controller.listener = this
        }
    }

    val permissionHelper by lazy {
        VideoPermissionHelper(this)
    }

    /**
     * With NEXT_INTENT, a copy of it is started with the URI as data and this activity stays open.
     * Otherwise the URI goes back to the caller with ARG_IS_SAMPLE_IMAGE and the picker finishes.
     */
    override fun deliverImage(uri: Uri, isSampleImage: Boolean) {
        val nextIntent = intent.getParcelableExtra<Intent>("NEXT_INTENT")
        if (nextIntent != null) {
            startActivity(Intent(nextIntent).setData(uri))
        } else {
            val resultIntent = Intent().apply {
                data = uri
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onAlbumSelected(album: Album) {
        setAlbumExpanded(false)
        // Keeps allAlbums and swaps in the chosen album; the cast throws ClassCastException if the
        // flow holds any other type.
        toolHelper.albumsFlow.update { ImagePickerUiModel((it as ImagePickerUiModel).allAlbums, album) }
    }

    fun setAlbumExpanded(
        isExpanded: Boolean
    ) {
        binding.layoutAlbum.isVisible = isExpanded
        // Expanding turns the arrow from 0 to -180 degrees about its centre, and collapsing turns
        // it back; fillAfter keeps the final angle once the animation ends.
        val fromDegree = if (isExpanded) 0f else -180f
        val toDegree = if (isExpanded) -180f else 0f
        RotateAnimation(
            fromDegree,
            toDegree,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 200L
            fillAfter = true
            binding.ivAlbumArrow.startAnimation(this)
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
