package app.dialogs

/** SaleOff while the plans are on sale: the tier dialog then shows its sale label. */
sealed interface SubscriptionUiState {
    object SaleOff : SubscriptionUiState
}
