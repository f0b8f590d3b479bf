/*
 * Streams a CategoryEffectFlow, built from the shared uiState9 and this fragment's category
 * argument, into EffectsStateCollector. A missing argument throws at the `!!`.
 */
package ixvelio.app.remove.screen.anime.effects

import app.base.CategoryEffectFlow
import kotlinx.coroutines.flow.collectLatest

class CategoryEffectsLoader(private val fragment: EffectsFragment) {
    suspend fun load() {
        CategoryEffectFlow(
            fragment.viewModel.uiState9,
            fragment.arguments?.getString(EffectsFragment.ARGUMENT_CATEGORY)!!
        ).collectLatest(EffectsStateCollector(fragment, null) as suspend (Category?) -> Unit)
    }
}
