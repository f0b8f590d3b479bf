/*
 * Queries the repository for purchases of the subscription SKU type and returns its raw result.
 */
package app.imagesave

import com.android.billingclient.api.BillingClient
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun fetchSubscriptionPurchases(subscriptionRepository: SubscriptionRepository) =
     subscriptionRepository.queryPurchases(BillingClient.SkuType.SUBS)
