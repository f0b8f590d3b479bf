package app.home

class PremiumDealBanner(
    @JvmField val startColor: Long,
    @JvmField val endColor: Long,
    @JvmField val onBuy: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val modifier: b1.p_2,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : (p0.n_2, Int) -> Unit {
    override operator fun invoke(composer: p0.n_2, changedFlags: Int)
    {
        // changedFlags is ignored. The stored changed mask has its low bit set before being passed
        // on.
        to.c1_2.t(this.startColor, this.endColor, this.onBuy, this.onDismiss, this.modifier, composer, p0.t_2.n(this.changed or 1), this.defaults)
    }
}
