/*
 * Runs the subscription and in-app purchase queries concurrently, then passes their combined
 * purchases to the repository for processing.
 */
package app.imagesave

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun restorePurchases(coroutineScope: CoroutineScope, subscriptionRepository: SubscriptionRepository) {
    val deferredInstances = listOf(
        coroutineScope.async { fetchSubscriptionPurchases(subscriptionRepository) },
        coroutineScope.async { fetchInAppPurchases(subscriptionRepository) }
    )
    // This is skipped only when both results are null; non-null empty results still reach
    // processPurchases as an empty list.
    deferredInstances.awaitAll()
        .filterNotNull()
        .also { purchases ->
            if (purchases.isNotEmpty())  subscriptionRepository
                .processPurchases( purchases.flatten() )
        }
}
