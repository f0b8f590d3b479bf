/*
 * Adapts a home section composable into a (Composer, Int) lambda. Type 0 calls c_2.M and any other
 * type draws PromoContent.PromoBanner, each with the same banner and callbacks.
 */
package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bumptech.glide.c_2
import promo.PromoContent

class HomeSectionContent(
    val viewModel: HomeBanner,
    val navigator: () -> Unit,
    val stateLambda: () -> Unit,
    val flags: Int,
    val type: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (type) {
            // The incoming changed argument is ignored. The stored flags, with their lowest bit
            // set, go through updateChangedFlags instead.
            0 -> c_2.M(viewModel, navigator, stateLambda, composer, updateChangedFlags(flags or 1))
            else -> PromoContent.PromoBanner(viewModel, navigator, stateLambda, composer, updateChangedFlags(flags or 1))
        }
    }
}
