package dt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import androidx.lifecycle.SavedStateHandle
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import editorstate.EditorParams
import ixvelio.app.remove.repository.SubscriptionRepository
import java.util.Stack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import network.AppPreferences
import org.koin.core.context.GlobalContext

/** What the mask touch-up shows: the photo and its mask (with their files), the crop and the brush. */
data class RemoveBackgroundEditorUiState(
    val originalBitmap: Bitmap? = null,
    val maskBitmap: Bitmap? = null,
    val rawBitmapPath: String? = null,
    val rawMaskPath: String? = null,
    val cropRect: RectF? = null,
    val brushMode: BrushMode = BrushMode.ERASE,
)

/** The saved edits of the touch-up, newest last. */
class EditState {
    val pendingEdits = ArrayList<EditorParams>()

    fun hasEdits(): Boolean = pendingEdits.isNotEmpty()
}

/** The mask touch-up's state; taking back an edit hands the one before it to editResult. */
class RemoveBackgroundEditorViewModel(
    val imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    api: AppPreferences,
    val savedStateHandle: SavedStateHandle,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, api) {

    /** For ViewModelProvider's default factory. */
    constructor() : this(GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(), SavedStateHandle())

    val editorState = MutableStateFlow(RemoveBackgroundEditorUiState())
    val editState = EditState()
    var undoStack: Stack<Triple<BrushMode, Path, Float>?>? = null
    var redoStack: Stack<Triple<BrushMode, Path, Float>?>? = null
    val editResult = MutableSharedFlow<EditorParams>(extraBufferCapacity = 1)

    /** Tab positions are the brush modes' ordinals. */
    fun setBrushMode(position: Int) {
        editorState.update { it.copy(brushMode = BrushMode.entries[position]) }
    }

    fun deleteLastEdit() {
        editState.pendingEdits.removeLastOrNull()
        editState.pendingEdits.lastOrNull()?.let { editResult.tryEmit(it) }
    }

    fun clearAll() {
        editState.pendingEdits.clear()
    }
}
