package app.base

import ixvelio.app.remove.screen.anime.effects.Category
import ixvelio.app.remove.screen.anime.effects.EffectSelectionUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The named category in each style picker state (null when absent); an unchanged one emits nothing. */
class CategoryEffectFlow(
    private val source: Flow<EffectSelectionUiModel>,
    private val categoryName: String,
) : Flow<Category?> {
    override suspend fun collect(collector: FlowCollector<Category?>) {
        source.map { state -> state.categories.firstOrNull { it.categoryName == categoryName } }
            .distinctUntilChanged()
            .collect(collector)
    }
}
