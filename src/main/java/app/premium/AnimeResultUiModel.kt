package app.premium

/** The premium screen's dialog actions that need no screen. */
object AnimeResultUiModel {
    /** The purchase-failed dialog's OK: the dialog closes and the plans stay for another try. */
    @JvmField
    val purchaseFailedAction: () -> Unit = {}
}
