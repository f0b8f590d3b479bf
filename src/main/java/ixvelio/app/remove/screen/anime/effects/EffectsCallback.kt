package ixvelio.app.remove.screen.anime.effects

import ixvelio.app.remove.data.AnimeEffect

/** A tapped style on a category page becomes the selected effect of the shared view model. */
class EffectsCallback(private val fragment: EffectsFragment) {
    fun onEffectClick(effect: AnimeEffect) {
        fragment.viewModel.selectEffect(effect)
    }
}
