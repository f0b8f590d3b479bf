package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** Reads the screen's file again when a screen that may have changed it returns. */
class RefreshCoroutine(
    private val viewModel: EditBackgroundViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = loadEditBitmap(viewModel) ?: return
        val state = editBackgroundState(viewModel)
        val old = state.value.editBitmap
        // Mask 4094 replaces only the bitmap.
        state.update { EditBackgroundState.copy(it, bitmap, null, 0, null, 0f, 0f, null, null, false, null, null, null, 4094) }
        if (old != null && old !== bitmap) old.recycle()
    }
}
