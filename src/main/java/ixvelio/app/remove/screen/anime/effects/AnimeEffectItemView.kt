/*
 * A style card that inflates its binding into itself; updateUi loads the thumbnail URL with Coil,
 * fills the name and premium badge, and installs the stored click listener.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import coil.load
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.databinding.AnimeEffectItemViewBinding

/** One anime style in the style grid. The setters only store; updateUi shows them. */
class AnimeEffectItemView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private val binding = AnimeEffectItemViewBinding.inflate(LayoutInflater.from(context), this)

    var effect: AnimeEffect? = null
    var clickListener: View.OnClickListener? = null

    fun updateUi() {
        binding.thumbnail.load(effect?.thumbnailUrl)
        binding.effectName.text = effect?.name.orEmpty()
        // Only isPremium == true shows the badge; a null effect or false hides it.
        binding.premiumBadge.visibility = if (effect?.isPremium == true) View.VISIBLE else View.GONE
        setOnClickListener(clickListener)
    }
}
