/*
 * Drives a fixed progress sequence on the editor state: one update, a three-second wait, then a
 * second update with different flags.
 */
package app.remove.editor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class ProgressTimeline(
    private val viewModel: SuperEraseEditorViewModel,
) {

    suspend fun run() {
        viewModel.uiState.update { EditorUiState.copy(it, null, null, null, false, true, false, false, 111) }
        delay(3000)
        viewModel.uiState.update { EditorUiState.copy(it, null, null, null, false, false, true, false, 79) }
    }
}
