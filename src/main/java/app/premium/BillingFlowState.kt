package app.premium

/**
 * How a purchase or restore on the premium screen stands, in the order PurchaseCollector branches
 * on: loading with no text, loading dismissed, purchase processing, purchase failed, API error.
 */
enum class BillingFlowState {
    ShowLoading,
    HideLoading,
    Processing,
    Failed,
    ApiError,
}

/** The name the restore check emits these states under. */
typealias PurchaseState = BillingFlowState
