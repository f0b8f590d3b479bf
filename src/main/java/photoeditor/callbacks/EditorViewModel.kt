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

/**
 * The photo editor's view model: the edit history, the source image of the state on screen and
 * the gallery-save result the saved popup shows.
 */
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

    /**
     * Pushes the state and shows it. The view model runs no processing job of its own, so
     * continueProcessJob (a tool switch that lets the running filter finish) changes nothing here.
     */
    fun setEditorState(state: EditorState, continueProcessJob: Boolean = false) {
        history.push(state)
        editorState.value = EditorUiModel(state, true)
    }

    /** The tool of the state on screen; null before the first state. */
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

    /** The tool view state (graphics, filter, adjust values) of the state on screen. */
    fun getToolState(): EditorViewState? = history.current()?.state

    /** Shows a crop state: it is pushed, then its image is decoded for the crop view. */
    suspend fun applyCropState(state: EditorState, continueProcessJob: Boolean = false) {
        setEditorState(state, continueProcessJob)
        loadEditorState(this)
    }

    val imageUtils: ImageUtils get() = utils

    /**
     * Leaves the crop tool: the crop's state comes off the history. A cropped picture becomes the
     * picture of the state the crop was opened from (its edits are baked into it, so it keeps no
     * tool state); null drops the crop and shows that state again.
     */
    fun setCropState(cropped: Uri?) {
        if (currentTool() == EditorTool.CROP) history.undoStack.pop()
        val before = history.current() ?: return
        val state = if (cropped == null) before else EditorState(before.tool, cropped).also(history::push)
        viewModelScope.launch { showState(state, true) }
    }

    /** Whether any of the states can still be shown. */
    fun hasRestorableState(states: List<EditorState>): Boolean = states.any { resolveState(it) != null }

    /** The state as it can be shown again; null when its picture is gone (a baked edit the cache lost). */
    fun resolveState(state: EditorState): EditorState? = state.takeIf {
        val uri = it.uri ?: return@takeIf false
        runCatching { appContext.contentResolver.openInputStream(uri)!!.close() }.isSuccess
    }

    /** Shows the state on top of the history (undo, redo, crop): its picture is decoded first. */
    suspend fun showState(state: EditorState, needUpdateUI: Boolean) {
        loadEditorState(this)
        editorState.value = EditorUiModel(state, needUpdateUI)
    }
}
