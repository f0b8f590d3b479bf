package app.removeobject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import util.SnapEditPrefs

/**
 * A subscriber's super-erase choice: the editor turns super erase on or off for the next erases,
 * and the choice is kept.
 */
class PremiumActionJob(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.editorUiState.update { it.copy(superEraseEnabled = !it.superEraseEnabled) }
        SnapEditPrefs.saveSuperEraseEnabled(viewModel.editorUiState.value.superEraseEnabled)
    }
}
