/*
 * Captures the arguments of to.c1_2.t so the call can be replayed as a composable lambda. Each
 * call ORs the stored changed value with 1 before updateChangedFlags, so 4 becomes 5 and 5 stays
 * 5.
 */
package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PremiumDealBanner(
    @JvmField val startColor: Long,
    @JvmField val endColor: Long,
    @JvmField val onBuy: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedFlags: Int)
    {
        to.c1_2.t(this.startColor, this.endColor, this.onBuy, this.onDismiss, this.modifier, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
