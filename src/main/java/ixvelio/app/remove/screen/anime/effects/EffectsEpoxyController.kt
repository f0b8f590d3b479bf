/*
 * Builds one style-grid model per effect of a category page, each wired to callback; setEffects
 * replaces the list and triggers a rebuild.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.AnimeEffect

/** The style grid of one category page: one AnimeEffectItemViewModel per effect. */
class EffectsEpoxyController : EpoxyController() {
    var callback: EffectsCallback? = null
    private var effects: List<AnimeEffect> = emptyList()

    fun setEffects(effects: List<AnimeEffect>) {
        this.effects = effects
        requestModelBuild()
    }

    override fun buildModels() {
        effects.forEachIndexed { index, effect ->
            AnimeEffectItemViewModel().apply {
                // An effect without a style id falls back to its list position, e.g. the third
                // effect gets id "2".
                id(effect.styleId ?: index.toString())
                this.effect = effect
                assignedAttributes.set(0)
                clickListener = View.OnClickListener { callback?.onEffectClick(effect) }
            }.addTo(this)
        }
    }
}
