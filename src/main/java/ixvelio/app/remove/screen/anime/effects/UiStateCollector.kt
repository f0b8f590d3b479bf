/*
 * Passes each uiState9 emission to updateUi through collectLatest, casting it to
 * EffectSelectionUiModel.
 */
package ixvelio.app.remove.screen.anime.effects

import kotlinx.coroutines.flow.collectLatest

class UiStateCollector(private val activity: EffectSelectionActivity) {
    suspend fun collect() {
        activity.viewModel().uiState9.collectLatest { activity.updateUi(it as EffectSelectionUiModel) }
    }
}
