/*
 * Drives the enhance screen. It loads the detected faces for an image, lets the user pick the
 * whole image or one face plus a variant index, and publishes the composited result as a file
 * path. The work runs in job classes launched in viewModelScope, which read and write this class's
 * public flows and fields. state and faceIndex together decide what a variant change does.
 * stateJob holds the latest state-dependent job, and setState and setFaceIndex cancel it before
 * starting new work.
 */
package app.enhance

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.base.BaseEditorViewModel
import app.util.AppUtils
import java.io.File
import app.imagesave.ImageUtils as ImageBitmapHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import network.AppPreferences
import network.LoadingStage as PlanPeriod
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * resultStore is the coil ImageLoader behind loadFaceBitmap, and config also serves as
 * bitmapHandler.
 */
class EnhanceViewModel(
    val config: ImageBitmapHandler,
    override val subscriptionRepository: SubscriptionRepository,
    val appContext: Context,
    val dispatcherProvider: AppPreferences,
    val resultStore: ImageLoader,
) : BaseEditorViewModel(
    config,
    subscriptionRepository,
    appContext,
    dispatcherProvider
) {
    override fun getTitle(): String = "enhance_image"
    override val bitmapHandler: ImageBitmapHandler
        get() = config

    /**
     * Seeded with AdditionalFaceState(3, empty list) so that collectors see a value before any
     * face data arrives.
     */
    val mutableFaces = MutableStateFlow(
        value = AdditionalFaceState(
            3,
            emptyList<FaceItem>()
        )
    )
    val faceStateFlow = mutableFaces.asStateFlow()
    private var stateJob: Job? = null
    var saveResult: SaveImageResult? = null

    /**
     * Path of the latest composited file. It stays null until one is written, which keeps
     * canGoBack false.
     */
    val mutableFaceImagePath = MutableStateFlow<String?>(null)
    val faceImagePath = mutableFaceImagePath.asStateFlow()

    /** The original, or the cropped original face while one face is chosen. */
    val imageUrlFlow = MutableStateFlow<String?>(null)

    val mutableLoading = MutableStateFlow(false)
    val loadingFlow = mutableLoading

    private var loading: Boolean = false
    private var stateReady: Boolean = false

    /**
     * Buffered, so trySend from background jobs does not suspend. receiveAsFlow delivers each
     * event to one collector, not to all of them.
     */
    val uiEvents = Channel<Any>(Channel.BUFFERED)
    val uiEventFlow = uiEvents.receiveAsFlow()

    private val mutableState = MutableStateFlow<Any?>(null)
    val stateFlow = mutableState.asStateFlow()

    private val mutableFaceBitmap = MutableStateFlow<Any?>(null)
    val faceBitmapFlow = mutableFaceBitmap.asStateFlow()

    var imageKey: String? = ""
    var imageUrl = ""
    private var faceMap: Map<Int, Int>
    private var faceBitmaps = mutableMapOf<Int, Bitmap>()
    /**
     * Only setFaceIndex writes it. FindFaceBitmapJob uses it to pick an entry from each face's
     * faces list.
     */
    var faceIndex = 0
        private set
    var faces = emptyList<AdditionFaceResponse>()
    private var loadingJob: Job? = null
    var imageStyle = 1
    /**
     * DefaultFaceState.INSTANCE means the whole image and a FaceId means one face. setState and
     * setFaceIndex ignore any other value.
     */
    var state: Any = DefaultFaceState.INSTANCE
        private set

    init {
        faceMap = mapOf(2 to 2, 4 to 4)
        loadImage()
    }

    /**
     * Returns null when the coil request fails or the drawable is not a BitmapDrawable. Hardware
     * bitmaps are disabled so the pixels can go into a software composite.
     */
    suspend fun loadFaceBitmap(path: String): Bitmap? {
        return resultStore.execute(
            ImageRequest.Builder(context = appContext)
                .data(data = path)
                .allowHardware(enable = false)
                .scale(scale = Scale.FILL)
                .build()
        ).let { it as? SuccessResult }?.drawable.let { it as? BitmapDrawable }?.bitmap
    }

    /**
     * CALL_START shows the enhancing text, and every other stage shows the finishing text.
     */
    fun updateLoadingText(period: PlanPeriod) {
        val message = when (period) {
            PlanPeriod.CALL_START -> R.string.popup_loading_enhancing
            else -> R.string.popup_loading_finishing
        }
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch(Dispatchers.IO) {
            EmitLoadingMessage(
                viewModel = this@EnhanceViewModel,
                message = message
            )()
        }
    }

    fun updateFaceIndex(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            ApplyFaceIndexJob(
                viewModel = this@EnhanceViewModel,
                index = index,
                isRetry = false
            )()
        }
    }

    /**
     * For the whole image, every face gets the same variant: faces with ids 7 and 9 and index 2
     * give {7=2, 9=2} for faceMergeJob, and a null faceId throws. For one face, only that face's
     * variant bitmap is reloaded.
     */
    fun setFaceIndex(index: Int) {
        stateJob?.cancel()
        faceIndex = index
        val currentState = state
        when (currentState) {
            is DefaultFaceState -> {
                val mapValue = faces.associate { it.faceId!! to index }
                stateJob = viewModelScope.launch(Dispatchers.IO) {
                    faceMergeJob(
                        viewModel = this@EnhanceViewModel,
                        faceIndexById = mapValue
                    )
                }
            }

            is FaceId -> {
                stateJob = viewModelScope.launch {
                    FindFaceBitmapJob(
                        viewModel = this@EnhanceViewModel,
                        face = currentState
                    )()
                }
            }

            else -> {}
        }
    }

    fun loadImage() {
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", Bundle())
        viewModelScope.launch(Dispatchers.IO) {
            LoadFacesJob(viewModel = this@EnhanceViewModel)()
        }
    }

    fun refreshFaces() {
        viewModelScope.launch(Dispatchers.IO) {
            EnhanceRefreshJob(viewModel = this@EnhanceViewModel)()
        }
    }

    /**
     * The whole image restarts the enhance job. A FaceId crops that face under stateJob, so the
     * next selection cancels it.
     */
    fun setState(state: Any) {
        stateJob?.cancel()
        this.state = state
        when (state) {
            is DefaultFaceState -> {
                viewModelScope.launch {
                    startEnhanceJob(viewModel = this@EnhanceViewModel)
                }
            }

            is FaceId -> {
                stateJob = viewModelScope.launch {
                    cropFaceJob(
                        viewModel = this@EnhanceViewModel,
                        target = state
                    )
                }
            }

            else -> {}
        }
    }

    val originalImage get() = imageUrlFlow

    var resultSaved = false

    /** Back asks while an unsaved enhanced image is on screen. */
    val canGoBack: Boolean
        get() = faceImagePath.value != null && !resultSaved

    fun downloadResult() = refreshFaces()

    /**
     * Prefers the composited result over imageKey and returns quietly when both are empty.
     * Starting an activity from a non-Activity Context requires NEW_TASK, and the grant flag gives
     * the receiver read access to the URI.
     */
    fun share() {
        val path = faceImagePath.value ?: imageKey
        if (path.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, AppUtils.getFileUri(appContext, File(path)))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        appContext.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun retry() = loadImage()

    /**
     * Runs LoadFacesJob in the caller's coroutine, so the caller suspends until it finishes.
     */
    suspend fun observeAlterState() = LoadFacesJob(this)()

    /**
     * Stored first so that the reload composites with this factor.
     */
    fun runEnhance(factor: Int) {
        imageStyle = factor
        loadImage()
    }

    /** The whole image (DefaultFaceState) or one face (FaceId). */
    fun selectFace(state: Any) = setState(state)

    /** Every face takes that variant. */
    fun selectModel(index: Int) = updateFaceIndex(index)

    /** The rewarded ad was watched. */
    fun unlockResult() = downloadResult()
}
