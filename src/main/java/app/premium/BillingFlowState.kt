package app.premium

/** How a purchase or restore on the premium screen stands, in PurchaseCollector's branch order. */
enum class BillingFlowState {
    ShowLoading,
    HideLoading,
    Processing,
    Failed,
    ApiError,
}

typealias PurchaseState = BillingFlowState
