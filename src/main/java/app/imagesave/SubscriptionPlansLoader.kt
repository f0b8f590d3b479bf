/*
 * Builds the list of purchasable billing plans. Subscription and in-app SKU details are queried
 * concurrently, and the SKUs of each result are sorted with PlanSkuComparator against the
 * configured premium plans. The two sorted groups are then concatenated, subscriptions first. Each
 * SKU is finally paired with the premium plan whose productId equals its sku, or with null if none
 * matches.
 */
package app.imagesave

import billing.BillingPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun subscriptionPlansLoader(
    coroutineScope: CoroutineScope,
    subscriptionRepository: SubscriptionRepository
): List<BillingPlan> {
    val deferredInstances = listOf(
        coroutineScope.async { querySubscriptionSkuDetails(subscriptionRepository) },
        coroutineScope.async { queryInAppSkuDetails(subscriptionRepository) }
    )
    // A query that returned null adds nothing, and a null skuDetailsList counts as empty.
    return deferredInstances
        .awaitAll()
        .filterNotNull()
        .map { purchaseResult ->
            purchaseResult.skuDetailsList
                .orEmpty()
                .sortedWith(
                    PlanSkuComparator(
                         subscriptionRepository.planStore.getPremiumPlans().orEmpty(), 1
                    )
                )
        }
        .flatten()
        .map { skuDetails ->
            // Pair each SKU with the configured premium plan of the same product id, if any
            BillingPlan(
                premiumPlan = subscriptionRepository.planStore.getPremiumPlans().orEmpty().firstOrNull { plan ->
                    plan.productId == skuDetails.sku
                },
                skuDetails = skuDetails
            )
        }
}
