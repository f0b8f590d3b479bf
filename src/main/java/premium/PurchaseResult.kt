package premium

/** How a purchase flow on the premium screen ended. */
class PurchaseResult(@JvmField val success: Boolean)
