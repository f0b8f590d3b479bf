/*
 * Writes the new intensity into the shared edit-background state in one atomic update, without
 * reading the scope or continuation. RenderCoroutine later turns this value into the blur radius
 * of a photo background.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** A photo background's intensity is its blur. */
class ChangeIntensityCoroutine(
    private val viewModel: EditBackgroundViewModel,
    private val intensity: Float,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mask 4063 replaces only blur.
        editBackgroundState(viewModel).update {
            EditBackgroundState.copy(it, null, null, 0, null, 0f, intensity, null, null, false, null, null, null, 4063)
        }
    }
}
