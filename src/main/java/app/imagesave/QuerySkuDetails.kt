/*
 * Asks the billing library for the details of the app's premium plans, one query per kind.
 * Subscription plans go as SUBS and lifetime plans as INAPP. Both public functions share one
 * private helper that takes plan ids from the stored premium plans and hands the built params to
 * queryPurchasesAsync.
 */
package app.imagesave

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import ixvelio.app.remove.repository.SubscriptionRepository

/** Null when there is no billing client. */
suspend fun querySubscriptionSkuDetails(subscriptionRepository: SubscriptionRepository): SkuDetailsResult? =
    querySkuDetails(subscriptionRepository, BillingClient.SkuType.SUBS, lifetime = false)

/** The lifetime plans, sold as one-time products. */
suspend fun queryInAppSkuDetails(subscriptionRepository: SubscriptionRepository): SkuDetailsResult? =
    querySkuDetails(subscriptionRepository, BillingClient.SkuType.INAPP, lifetime = true)

private suspend fun querySkuDetails(
    subscriptionRepository: SubscriptionRepository,
    skuType: String,
    lifetime: Boolean,
): SkuDetailsResult? {
    // A plan whose isLifetime is null counts as not lifetime, so it lands in the subscription
    // query. No stored plans gives an empty id list.
    val skus = subscriptionRepository.planStore.getPremiumPlans().orEmpty()
        .filter { (it.isLifetime ?: false) == lifetime }
        .map { it.productId }
    val params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build()
    return queryPurchasesAsync(subscriptionRepository, params)
}
