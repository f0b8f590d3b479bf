/*
 * Runs SaveImageAction with the result view model on Dispatchers.IO. Only after that call returns
 * does it set showTooltip to true in the result UI state.
 */
package app.remove.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ResultLoader(
    private val viewModel: SuperEraseResultViewModel,
    ) {

        suspend fun load() {
            val dependency = viewModel
            withContext(Dispatchers.IO) {
                (SaveImageAction(dependency, null) as suspend CoroutineScope.() -> Any?)(this)
            }
            viewModel.uiState.update { it.copy(showTooltip = true) }
        }
    }
