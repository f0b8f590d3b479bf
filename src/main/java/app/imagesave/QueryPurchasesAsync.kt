/*
 * Turns the callback-based SKU details query into a suspending call: the billing callback
 * completes a deferred value that the coroutine then awaits. Returns null without querying when
 * the repository has no billing client.
 */
package app.imagesave

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun queryPurchasesAsync(
    subscriptionRepository: SubscriptionRepository,
    queryPurchasesParams: SkuDetailsParams
): SkuDetailsResult? =
     subscriptionRepository.billingClient?.let { billingClient ->

        val deferredInstance = CompletableDeferred<SkuDetailsResult>()

        billingClient.querySkuDetailsAsync(queryPurchasesParams) { billingResult, skuDetailsList ->
            deferredInstance.complete(SkuDetailsResult(billingResult, skuDetailsList))
        }

        deferredInstance.await()
    }
