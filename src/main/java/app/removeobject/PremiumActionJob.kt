/*
 * Flips superEraseEnabled in an atomic update, then saves the value read back from the flow, so
 * the stored preference matches the state after the flip.
 */
package app.removeobject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import util.SnapEditPrefs

/** A subscriber's super-erase choice for the next erases, kept. */
class PremiumActionJob(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.editorUiState.update { it.copy(superEraseEnabled = !it.superEraseEnabled) }
        SnapEditPrefs.saveSuperEraseEnabled(viewModel.editorUiState.value.superEraseEnabled)
    }
}
