package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import core.AppContext
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Reads the image being edited and the background tabs, then records the first history entry. */
class InitCoroutine(
    private val viewModel: EditBackgroundViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = loadEditBitmap(viewModel)
        val context = AppContext.get()
        val types = listOf(
            ColorType(context.getString(R.string.edit_background_tab_color), DEFAULT_BACKGROUND_COLORS),
            EditBackgroundItem(context.getString(R.string.edit_background_tab_upload), emptyList<Any>(), true),
        )
        // Mask 4092 replaces only the bitmap and the tabs.
        editBackgroundState(viewModel).update {
            EditBackgroundState.copy(it, bitmap, types, 0, null, 0f, 0f, null, null, false, null, null, null, 4092)
        }
        viewModel.pushHistory()
    }
}

/** The colour tab's swatches before the user picks any of their own. */
val DEFAULT_BACKGROUND_COLORS = listOf(
    "#FFFFFF", "#000000", "#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0",
)

@Suppress("UNCHECKED_CAST")
internal fun editBackgroundState(viewModel: EditBackgroundViewModel): MutableStateFlow<EditBackgroundState> =
    viewModel.state as MutableStateFlow<EditBackgroundState>

/** Null when there is no file or it can't be read. */
internal suspend fun loadEditBitmap(viewModel: EditBackgroundViewModel): Bitmap? =
    withContext(Dispatchers.IO) {
        viewModel.args.editFilePath?.let { BitmapFactory.decodeFile(it) }
    }
