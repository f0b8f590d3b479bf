package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import ixvelio.app.remove.data.PremiumPlan

/** A plan on sale: its Play product details, with the remote config's plan of the same id. Periods are ISO 8601. */
data class BillingPlan(
    val premiumPlan: PremiumPlan?,
    val skuDetails: SkuDetails,
) {
    val productId: String
        get() = skuDetails.sku

    val isOneTimePurchase: Boolean
        get() = skuDetails.type == BillingClient.SkuType.INAPP

    val isLifetime: Boolean
        get() = isOneTimePurchase

    val billingPeriod: String
        get() = skuDetails.subscriptionPeriod

    val duration: String
        get() = billingPeriod

    val trialPeriod: String
        get() = skuDetails.freeTrialPeriod

    fun hasFreeTrial(): Boolean = !isOneTimePurchase && trialPeriod.isNotEmpty()

    val isFreeTrial: Boolean
        get() = hasFreeTrial()

    val price: String
        get() = skuDetails.price

    val formattedPrice: String
        get() = price

    val recurringPrice: String
        get() = price

    /** "day", "week", "month" or "year"; empty for a one-time product. */
    val periodName: String
        get() = when (billingPeriod.lastOrNull()) {
            'D' -> "day"
            'W' -> "week"
            'M' -> "month"
            'Y' -> "year"
            else -> ""
        }

    val periodLabel: String
        get() = periodName

    /** As stored under SUBSCRIPTION_TYPE. */
    val subscriptionType: String
        get() = if (isLifetime) "lifetime" else periodName

    /** The remote config's plan, as the save options' purchase reads it. */
    val plan: PremiumPlan?
        get() = premiumPlan

    fun getId(): String = productId

    /** The plans are queried as SkuDetails: no ProductDetails (nor offer) comes with them. */
    val productDetails: ProductDetails?
        get() = null

    val offerDetails: ProductDetails.SubscriptionOfferDetails?
        get() = productDetails?.subscriptionOfferDetails?.firstOrNull()

    val realSkuDetails: SkuDetails?
        get() = skuDetails
}
