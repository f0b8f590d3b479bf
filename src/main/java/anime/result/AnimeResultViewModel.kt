/*
 * Keeps the anime result screen's state in resultState and fills it from backend calls. On
 * creation loadResults uploads the temp image with the session's style id; the returned image is
 * decoded, saved as a temp JPEG, appended to the result list and made the shown result. On the
 * video tab the shown result's video URL is fetched and swapped into the list. Saves write the
 * image or video to the gallery, record tool usage and replace the shown result with a copy that
 * holds the gallery location; undo and redo step through the list.
 */
package anime.result

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.base.BaseEditorViewModel
import app.imagesave.ImageSaveRepository
import app.imagesave.ImageUtils
import app.onboarding.UiHelpers
import app.restoration.RestorationRequests
import app.util.AppUtils
import error.BackgroundSelection
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.AppPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.java.KoinJavaComponent
import result.SocialPlatform
import timber.log.Timber
import util.SnapEditPrefs
import java.io.File

/** The anime result screen's model: runs the backend's anime call on the picked image; results can be stepped through, saved and shared. */
class AnimeResultViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    private val api: AppPreferences,
    @JvmField val args: ImageSaveRepository,
) : BaseEditorViewModel(imageUtils, subscriptionRepository, context, api) {

    /** For ViewModelProvider's default factory; the rest comes from Koin. */
    constructor() : this(
        ImageUtils,
        KoinJavaComponent.get(SubscriptionRepository::class.java),
        KoinJavaComponent.get(Context::class.java),
        KoinJavaComponent.get(AppPreferences::class.java),
        KoinJavaComponent.get(ImageSaveRepository::class.java),
    )

    /** The screen's state; the base's uiState is the subscription state. */
    @JvmField
    val resultState = MutableStateFlow(
        AnimeResultUiModel(emptyList(), null, ImageUtils.getTempImagePath(), "", null, false, false, AnimeResultTab.IMAGE, false, false, false, null, null)
    )

    /**
     * True until the IS_ANIME_REFRESH_TOOLTIP_SHOWED preference holds true; read once when the
     * model is built.
     */
    val showTooltip = MutableStateFlow(!SnapEditPrefs.getBooleanPref(context, "IS_ANIME_REFRESH_TOOLTIP_SHOWED", false))

    /**
     * BannerCollector uses this title to pick this service's saves-left count.
     */
    override fun getTitle(): String = "anime"

    /**
     * Must stay below resultState's declaration: initializers and init blocks run in order, and
     * loadResults reads resultState.
     */
    init {
        loadResults()
    }

    /** Runs the anime call once; on the video tab, fetches the shown result's video if missing. */
    fun loadResults() {
        // Nothing starts while progressLoading is set. With no results the anime call runs;
        // otherwise, on the video tab with an empty videoPath, the video fetch runs. For example,
        // two results, video tab and empty videoPath gives loadVideo.
        val state = resultState.value
        if (state.results.isEmpty() && state.progressLoading == null) refreshResults()
        else if (state.animeResultTab == AnimeResultTab.VIDEO && state.videoPath.isEmpty() && state.progressLoading == null) loadVideo()
    }

    private fun loadVideo() {
        // Without a shown result there is nothing to attach a video to.
        val current = resultState.value.currentResult ?: return
        // Loading is set and any old error cleared before the call; the set progressLoading also
        // stops loadResults from starting another load.
        resultState.update { it.copy(progressLoading = BackgroundSelection(R.string.popup_loading_enhancing), hasError = false) }
        viewModelScope.launch {
            // Any exception is logged and turns into a null URL, shown below as the error state.
            val url = try {
                kotlinx.coroutines.withContext(Dispatchers.IO) {
                    val file = ImageUtils.getTempImageFile()
                    val image = MultipartBody.Part.createFormData("input_image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                    // The session's effect style id is sent, or an empty one when there is no
                    // effect.
                    api.animeVideo(image, MultipartBody.Part.createFormData("style", args.session.effect?.styleId.orEmpty())).videoUrl
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            // A null or empty URL clears the loading and shows the error; otherwise a copy of the
            // captured result with the new video URL is built.
            resultState.update { state ->
                if (url.isNullOrEmpty()) state.copy(progressLoading = null, hasError = true)
                else {
                    val result = AnimeMediaResult(current.animeImagePath, current.animeImageGalleryUri, current.outputImageId, url, current.videoGalleryPath, current.videoInternalStoragePath)
                    // The entry equal to the result captured before the call is replaced in the
                    // list, and the copy becomes the shown result.
                    state.copy(results = state.resultList.map { if (it == current) result else it }, currentResult = result, progressLoading = null)
                }
            }
        }
    }

    /**
     * There is no guard here: each call sends a new request and, on success, appends one more
     * result.
     */
    fun refreshResults() {
        resultState.update { it.copy(progressLoading = BackgroundSelection(R.string.popup_loading_enhancing), hasError = false) }
        viewModelScope.launch {
            val result = try {
                kotlinx.coroutines.withContext(Dispatchers.IO) {
                    val file = ImageUtils.getTempImageFile()
                    val image = MultipartBody.Part.createFormData("input_image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                    val style = args.session.effect?.styleId.orEmpty()
                    val response = api.animeImage(image, MultipartBody.Part.createFormData("style", style))
                    // A missing outputImage or a failed temp save throws, and the catch below
                    // turns that into the error state.
                    val bitmap = UiHelpers.decodeBase64Bitmap(response.outputImage!!)
                    val path = ImageUtils.saveTempBitmapPath(bitmap, "anime", Bitmap.CompressFormat.JPEG)!!
                    // The new result has no gallery URI and empty video fields; save and loadVideo
                    // fill these in later.
                    AnimeMediaResult(path, null, response.imageId.orEmpty(), "", "", "")
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            // Success appends, so two refreshes leave two results with the second shown; imageId
            // follows the newest result.
            resultState.update {
                if (result == null) it.copy(progressLoading = null, hasError = true)
                else it.copy(results = it.resultList + result, currentResult = result, imageId = result.outputImageId, progressLoading = null)
            }
        }
    }

    /** On the video tab, saves the video instead. */
    fun saveCurrentResult() {
        // With no shown result there is nothing to save.
        val current = resultState.value.currentResult ?: return
        if (resultState.value.animeResultTab == AnimeResultTab.VIDEO) return saveVideo(current)
        viewModelScope.launch {
            // Decoding and writing run on IO; a null result from the gallery write ends the save
            // without counting usage or showing the message.
            val saved = kotlinx.coroutines.withContext(Dispatchers.IO) {
                ImageUtils.saveImageToGallery(BitmapFactory.decodeFile(current.animeImagePath))
            } ?: return@launch
            // Usage is counted only after the write has returned a result.
            recordToolUsage("anime")
            val result = AnimeMediaResult(current.animeImagePath, saved.savedUri, current.outputImageId, current.videoUrl, current.videoGalleryPath, current.videoInternalStoragePath)
            resultState.update { state ->
                state.copy(results = state.resultList.map { if (it == current) result else it }, currentResult = result, showImageSavedMessage = true)
            }
        }
    }

    private fun saveVideo(current: AnimeMediaResult) {
        // The source is the state's videoPath; when it is empty nothing is saved.
        val source = resultState.value.videoPath
        if (source.isEmpty()) return
        viewModelScope.launch {
            val saved = try {
                // Any failure is logged and the save stops before usage is counted.
                kotlinx.coroutines.withContext(Dispatchers.IO) { RestorationRequests.writeVideoToGallery(source, "anime") }
            } catch (e: Exception) {
                Timber.e(e)
                return@launch
            }
            recordToolUsage("anime")
            // The gallery location goes into videoGalleryPath; every other field carries over.
            val result = AnimeMediaResult(current.animeImagePath, current.animeImageGalleryUri, current.outputImageId, current.videoUrl, saved, current.videoInternalStoragePath)
            resultState.update { state ->
                state.copy(results = state.resultList.map { if (it == current) result else it }, currentResult = result, showVideoSavedMessage = true)
            }
        }
    }

    fun share(platform: SocialPlatform) {
        // Only the still image is shared, whichever tab is open.
        val path = resultState.value.currentResult?.animeImagePath
        if (path.isNullOrEmpty()) return
        val send = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, AppUtils.getFileUri(context, File(path)))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setPackage(platform.packageName)
        // The intent goes straight to the platform's app when it names a package that resolves;
        // otherwise the package is cleared and the system chooser opens over the same send intent.
        val intent = if (platform.packageName != null && send.resolveActivity(context.packageManager) != null) send
        else Intent.createChooser(send.setPackage(null), null)
        // The model's context is not an activity, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * This only switches the tab; loadResults is what fetches a missing video.
     */
    fun selectTab(tab: AnimeResultTab) = resultState.update { it.copy(animeResultTab = tab) }

    /** Shows the result before the shown one. */
    fun undo() = step(-1)

    /** Shows the result after the shown one. */
    fun redo() = step(1)

    /**
     * The index of the shown result moves by one, and getOrNull leaves the state unchanged past
     * either end. With results [A, B] and B shown, undo gives index 0 and shows A, while redo
     * gives index 2 and changes nothing. A shown result missing from the list has index -1, so
     * redo shows the first result.
     */
    private fun step(by: Int) = resultState.update {
        val results = it.resultList
        val next = results.getOrNull(results.indexOf(it.currentResult) + by)
        if (next == null) it else it.copy(currentResult = next)
    }

    /** The error dialog's retry. */
    fun onPrimaryAction() = refreshResults()

    /** The error dialog's close. */
    fun onSecondaryAction() = resultState.update { it.copy(hasError = false) }

    /** The premium screen came back subscribed: the save goes on. */
    fun onResultOk() = saveCurrentResult()

    /** The rewarded ad was watched: the save goes on. */
    fun unlockResult() = saveCurrentResult()
}

/**
 * The Java state holds results untyped; the cast expects each element to be an AnimeMediaResult,
 * and every copy made here keeps that.
 */
@Suppress("UNCHECKED_CAST")
val AnimeResultUiModel.resultList: List<AnimeMediaResult> get() = results as List<AnimeMediaResult>

/** Named-argument copy of the Java state. */
fun AnimeResultUiModel.copy(
    results: List<AnimeMediaResult> = resultList,
    currentResult: AnimeMediaResult? = this.currentResult,
    originalImagePath: String = this.originalImagePath,
    imageId: String = this.imageId,
    progressLoading: BackgroundSelection? = this.progressLoading,
    showImageSavedMessage: Boolean = this.showImageSavedMessage,
    showVideoSavedMessage: Boolean = this.showVideoSavedMessage,
    animeResultTab: AnimeResultTab = this.animeResultTab,
    showRefreshTooltip: Boolean = this.showRefreshTooltip,
    hasError: Boolean = this.hasError,
    isEffectNotExists: Boolean = this.isEffectNotExists,
    retryAfter: Long? = this.retryAfter,
    availableSaveCount: Int? = this.availableSaveCount,
) = AnimeResultUiModel(results, currentResult, originalImagePath, imageId, progressLoading, showImageSavedMessage, showVideoSavedMessage, animeResultTab, showRefreshTooltip, hasError, isEffectNotExists, retryAfter, availableSaveCount)
