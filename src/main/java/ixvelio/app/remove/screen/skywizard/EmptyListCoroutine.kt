package ixvelio.app.remove.screen.skywizard

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the skies when the screen opens or retries. */
class EmptyListCoroutine(
    private val viewModel: SkyWizardViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ResizeCoroutine(viewModel, null).invoke(scope)
    }
}
