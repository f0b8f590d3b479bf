package com.android.billingclient.api

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Test code only: the billing stand-in set to paid. Play reports [purchase] among the
 * subscriptions owned; everything else answers as the stand-in does.
 */
class PlayHoldsPurchase(context: Context, listener: PurchasesUpdatedListener, private val purchase: Purchase) :
    BillingClient(BillingClient.newBuilder(context).setListener(listener)) {

    override fun isReady() = true

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        val owned = if (skuType == BillingClient.ProductType.SUBS) listOf(purchase) else emptyList()
        Handler(Looper.getMainLooper()).post {
            listener.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), owned)
        }
    }
}
