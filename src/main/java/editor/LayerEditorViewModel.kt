package editor

import android.content.Context
import android.net.Uri
import app.base.BaseEditorViewModel
import app.editor.callbacks.SaveGalleryUiModel
import app.imagesave.ImageUtils
import category.CategoryRepository
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import network.AppPreferences
import state.ErrorState
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The layer editor, with its categories: the open template, the load error
 * and the undo/redo history.
 */
class LayerEditorViewModel(
    val categoryRepository: CategoryRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : BaseEditorViewModel(imageUtils, subscriptionRepository, context, preferences) {

    var templateId: String? = null

    /** The last load error, or null. */
    val editorState = MutableStateFlow<ErrorState?>(null)

    val undoRedo = UndoRedo()

    /** The history as it was when the template was loaded (or last saved). */
    var savedStates: List<UndoRedoLayerState> = emptyList()

    /** The last gallery save, and whether its popup is still to show. */
    val saveGalleryState = MutableStateFlow(SaveGalleryUiModel(null, false))

    fun resetUiState() = setLoading(false)

    private val layerDir = File(context.filesDir, "layers")

    override fun getTitle(): String = ""

    /**
     * A copy of the image at [uri] (a graphic's or stock photo's URL, or a local file) among the
     * editor's files, so that a layer doesn't depend on the network; null when it can't be read.
     */
    suspend fun persistImage(uri: Uri): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(layerDir.apply { mkdirs() }, "layer_${System.nanoTime()}.png")
            val input = if (uri.scheme == "http" || uri.scheme == "https") URL(uri.toString()).openStream()
                else File(requireNotNull(uri.path)).inputStream()
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            Uri.fromFile(file)
        }.getOrNull()
    }

    class UndoRedo {
        val undoStates = ArrayList<UndoRedoLayerState>()
        val redoStates = ArrayList<UndoRedoLayerState>()

        fun currentStates(): List<UndoRedoLayerState> = undoStates.toList()
    }
}
