package editor

import android.content.Context
import app.base.BaseEditorViewModel
import app.editor.callbacks.SaveGalleryUiModel
import app.imagesave.ImageUtils
import category.CategoryRepository
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import network.AppPreferences
import state.ErrorState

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

    override fun getTitle(): String = ""

    class UndoRedo {
        val undoStates = ArrayList<UndoRedoLayerState>()
        val redoStates = ArrayList<UndoRedoLayerState>()

        fun currentStates(): List<UndoRedoLayerState> = undoStates.toList()
    }
}
