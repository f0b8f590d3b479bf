package app.imagesave

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.acknowledgePurchase
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * A null token throws IllegalArgumentException before any billing call.
 */
class PurchaseTokenVerifier(
    private val purchaseToken: String?,
    private val repository: SubscriptionRepository
) {
    /**
     * Acknowledges the purchase token with Google Play through the billing client.
     *
     * @return True if Google Play answered with BillingResponseCode.OK.
     */
    suspend fun verify(): Boolean {
        // Guard against null tokens
        require(purchaseToken != null) { "Purchase token must be set" }

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // Without a billing client, false is returned and Google Play is never called.
        val client = repository.billingClient ?: return false

        val result = client.acknowledgePurchase(params)
        // Any other response code returns false.
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }
}
