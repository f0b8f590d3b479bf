package photoeditor.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.AppPreferences
import util.EditorHistory

/** The photo editor's view model: edit history, the shown state's source image and the gallery-save result. */
class EditorViewModel(
    val utils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(utils, subscriptionRepository, context, preferences) {
    @JvmField
    val appContext: Context = context.applicationContext

    @JvmField
    val history = EditorHistory()

    /** States already saved to the gallery, so leaving after a save loses no edits. */
    @JvmField
    val savedStates = mutableListOf<EditorState>()

    @JvmField
    val saveGalleryState = MutableStateFlow(EditorSaveGalleryUiModel(null, false))

    val editorState = MutableStateFlow<EditorUiModel?>(null)

    var sourceBitmap: Bitmap? = null

    fun getSourceUri(): Uri? = history.current()?.uri

    /** Pushes the state and shows it; there is no processing job here, so continueProcessJob changes nothing. */
    fun setEditorState(state: EditorState, continueProcessJob: Boolean = false) {
        history.push(state)
        editorState.value = EditorUiModel(state, true)
    }

    fun currentTool(): EditorTool? = history.current()?.tool

    fun onImageSaved(tool: String) = recordToolUsage(tool)

    @Suppress("UNCHECKED_CAST")
    fun saveBitmapToGallery(bitmap: Bitmap, name: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = EditorSaveImageJob(this, bitmap, name, null) as suspend CoroutineScope.() -> Unit
        )
    }

    companion object {
        /** Decodes the image of the state on screen into sourceBitmap; null when there is none. */
        @JvmStatic
        suspend fun loadEditorState(viewModel: EditorViewModel): EditorState? {
            val state = viewModel.history.current() ?: return null
            viewModel.sourceBitmap = withContext(Dispatchers.IO) {
                viewModel.appContext.contentResolver.openInputStream(state.uri ?: return@withContext null)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }
            return state
        }
    }

    fun getToolState(): EditorViewState? = history.current()?.state

    suspend fun applyCropState(state: EditorState, continueProcessJob: Boolean = false) {
        setEditorState(state, continueProcessJob)
        loadEditorState(this)
    }

    val imageUtils: ImageUtils get() = utils

    /** Leaves the crop tool: a cropped picture replaces that of the state the crop was opened from; null drops the crop. */
    fun setCropState(cropped: Uri?) {
        if (currentTool() == EditorTool.CROP) history.undoStack.pop()
        val before = history.current() ?: return
        val state = if (cropped == null) before else EditorState(before.tool, cropped).also(history::push)
        viewModelScope.launch { showState(state, true) }
    }

    fun hasRestorableState(states: List<EditorState>): Boolean = states.any { resolveState(it) != null }

    /** The state as it can be shown again; null when its picture is gone (a baked edit the cache lost). */
    fun resolveState(state: EditorState): EditorState? = state.takeIf {
        val uri = it.uri ?: return@takeIf false
        runCatching { appContext.contentResolver.openInputStream(uri)!!.close() }.isSuccess
    }

    suspend fun showState(state: EditorState, needUpdateUI: Boolean) {
        loadEditorState(this)
        editorState.value = EditorUiModel(state, needUpdateUI)
    }
}
