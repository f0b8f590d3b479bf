/*
 * Starts a billing purchase for one product taken from the billing repository's first emission of
 * product details. It builds BillingFlowParams from product details when the product has them, or
 * from its SKU details otherwise. It then launches the flow on the given activity, and a failed
 * launch is only logged.
 */
package app.norvitra

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

import ixvelio.app.remove.error.PurchaseFailedException

import timber.log.Timber

class PurchaseCoroutine(
    private val viewModel: NorviTraEditorViewModel,
    private val activity: Activity,
    private val onPurchased: () -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // first() suspends until allSkuDetails emits once; a null or empty list leaves the product
        // null, so nothing happens.
        val products = viewModel.billingRepository.allSkuDetails.first()
        // Prefer the product flagged for the save options, else the first one
        val product = products?.firstOrNull { it.plan?.shouldShowAtSaveOptions == true }
            ?: products?.firstOrNull()
        if (product != null) {
            Timber.i("Purchase ${product.getId()} from the save options")
            val productDetails = product.productDetails
            // Product details take priority over SKU details; when the product has neither, the
            // coroutine returns without launching anything.
            val billingParams = if (productDetails != null) {
                val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(product.offerDetails?.offerToken ?: "")
                    .build()
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(detailsParams))
                    .build()
            } else {
                val skuDetails = product.realSkuDetails ?: return
                BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
            }
            val billingResult = viewModel.billingRepository.launchBillingFlow(activity, billingParams)
            // Any response code other than OK, user cancellation included, is logged as a
            // PurchaseFailedException rather than thrown.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                val ex = PurchaseFailedException(
                    "Unable to purchase product ${product.getId()}, error: ${billingResult.debugMessage}"
                )
                Timber.e(ex)
            }
        }
    }
}
