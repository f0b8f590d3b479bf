package app.dialogs

/**
 * The premium offer's state as the tier dialog shows it: SaleOff while the plans are on sale, when
 * the dialog shows its sale label.
 */
sealed interface SubscriptionUiState {
    object SaleOff : SubscriptionUiState
}
