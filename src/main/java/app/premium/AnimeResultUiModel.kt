package app.premium

object AnimeResultUiModel {
    /** The plans stay for another try. */
    @JvmField
    val purchaseFailedAction: () -> Unit = {}
}
