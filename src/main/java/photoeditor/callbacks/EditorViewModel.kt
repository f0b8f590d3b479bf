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

    fun setEditorState(state: EditorState) {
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
                viewModel.appContext.contentResolver.openInputStream(state.uri)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }
            return state
        }
    }

    val imageUtils: ImageUtils get() = utils
}
