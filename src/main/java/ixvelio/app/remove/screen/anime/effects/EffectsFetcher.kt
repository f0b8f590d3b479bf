/*
 * Performs the effects request: fetch calls fetchEffects on the view model's prefs() object and
 * returns its CustomResult unchanged.
 */
package ixvelio.app.remove.screen.anime.effects

import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.network.model.CustomResult
import network.fetchEffects

class EffectsFetcher(private val viewModel: EffectsViewModel) {
    suspend fun fetch(): CustomResult<List<AnimeEffect>> {
        return viewModel.prefs().fetchEffects()
    }
}
