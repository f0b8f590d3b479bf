/*
 * Shows loading, refreshes purchases when billing is available, and passes the first purchased
 * entry to the view model. The purchase list goes to purchaseChannel only when something is
 * purchased. Hides loading afterwards.
 */
package app.premium

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first

/**
 * Coroutine that checks subscription status and updates UI accordingly.
 */
suspend fun AnimeResultViewModel.checkSubscription() {
    events.emit(PurchaseState.ShowLoading)
    if (subscriptionRepository.isBillingAvailable()) {
        subscriptionRepository.refreshPurchases()
        val purchases: List<Purchase> = subscriptionRepository.purchases.first() ?: emptyList()
        val isSubscribed = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val activePurchase = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // This receives null when no entry is in the PURCHASED state.
        updatePurchase(activePurchase?.let { Pair(it, null) })
        if (isSubscribed) {
            // The whole list goes to the channel, including entries not yet purchased.
            purchaseChannel.send(purchases)
        }
    }
    events.emit(PurchaseState.HideLoading)
}
