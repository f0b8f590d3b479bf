/*
 * Keeps a lazily built BillingClient tied to a lifecycle owner and publishes what Play reports
 * through two flows: purchases, and subscriptions (the plans on sale). When the owner is created,
 * one main-thread coroutine refreshes purchases and then plans; each refresh first makes sure the
 * client is connected through isBillingAvailable, then hands the work to restorePurchases or
 * subscriptionPlansLoader with this repository. Purchase updates from Play arrive in
 * onPurchasesUpdated and go through processPurchases, which verifies and acknowledges new
 * completed purchases before publishing the list. queryPurchases needs a client already built by
 * isBillingAvailable, and acknowledgePurchase forwards the signed device report to the backend
 * service.
 */
package ixvelio.app.remove.repository

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imagesave.AcknowledgePurchaseTask
import app.imagesave.AppConfig
import app.imagesave.PurchaseTokenVerifier
import app.imagesave.restorePurchases
import app.imagesave.subscriptionPlansLoader
import billing.BillingPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.AppPreferences

/** Google Play Billing purchases and plans, with their backend calls. Premium follows purchases alone. */
class SubscriptionRepository(
    val context: Context,
    val planStore: AppConfig,
    val apiService: AppPreferences,
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    /** Null until the first connection is asked for, and again after the owner is destroyed. */
    var billingClient: BillingClient? = null
        private set

    /**
     * Stays null until a list is published; purchasedPlans treats null as no purchases.
     */
    val purchases = MutableStateFlow<List<Purchase>?>(null)

    /**
     * The plans on sale; purchasedPlans reloads them while this is still empty.
     */
    val subscriptions = MutableStateFlow<List<BillingPlan>>(emptyList())

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; all work here runs on the
     * main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Purchases come first in the same coroutine, so the client is built and connected before the
     * plan refresh checks it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        scope.launch {
            refreshPurchases()
            refreshPlans()
        }
    }

    /**
     * Dropping the client means the next isBillingAvailable call builds and connects a new one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Reuses the client if there is one, else builds it with this repository as the purchase
     * listener; a ready client answers true at once, otherwise the call suspends until setup
     * finishes or the service disconnects, and only an OK setup result counts as available.
     */
    suspend fun isBillingAvailable(): Boolean {
        val client = billingClient ?: BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
        if (client.isReady) {
            return true
        }
        // A disconnect completes with null, which the comparison below turns into false; a second
        // completion of the deferred is ignored.
        val setup = CompletableDeferred<BillingResult?>()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                setup.complete(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                setup.complete(null)
            }
        })
        return setup.await()?.responseCode == BillingClient.BillingResponseCode.OK
    }

    /** Null when Play could not answer. */
    suspend fun queryPurchases(skuType: String): List<Purchase>? {
        // Without a client built by isBillingAvailable there is nothing to ask, so this answers
        // null like a failed query.
        val client = billingClient ?: return null
        val answer = CompletableDeferred<List<Purchase>?>()
        // A non-OK response discards the list, so callers see null rather than a partial answer.
        client.queryPurchasesAsync(skuType) { billingResult, purchaseList ->
            answer.complete(purchaseList.takeIf { billingResult.responseCode == BillingClient.BillingResponseCode.OK })
        }
        return answer.await()
    }

    suspend fun refreshPurchases() {
        if (!isBillingAvailable()) {
            return
        }
        // coroutineScope returns only after everything restorePurchases launches in it has
        // finished.
        coroutineScope { restorePurchases(this, this@SubscriptionRepository) }
    }

    suspend fun refreshPlans(): List<BillingPlan> {
        if (!isBillingAvailable()) {
            // When Play is unreachable, the last published plans come back unchanged.
            return subscriptions.value
        }
        val plans = coroutineScope { subscriptionPlansLoader(this, this@SubscriptionRepository) }
        subscriptions.value = plans
        return plans
    }

    /** Publishes the purchases found and acknowledges each unacknowledged completed one (Play, then backend). */
    suspend fun processPurchases(purchaseList: List<Purchase>) {
        // The verifier runs only for completed, unacknowledged purchases, because && stops at the
        // first false check; pending or already acknowledged purchases are only published.
        for (purchase in purchaseList) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged &&
                PurchaseTokenVerifier(purchase.purchaseToken, this).verify()
            ) {
                AcknowledgePurchaseTask(this, context.packageName).acknowledge()
            }
        }
        // The list is published after the loop, including pending and unverified purchases.
        purchases.value = purchaseList
    }

    /** A purchase whose plan is not on sale is left out. */
    suspend fun purchasedPlans(): List<Pair<Purchase, BillingPlan>> {
        // Each completed purchase pairs with the first plan, in plan order, whose productId is
        // among its products; e.g. plans [b, a] and a purchase of products [a, b] pair it with
        // plan b.
        val plans = subscriptions.value.ifEmpty { refreshPlans() }
        return purchases.value.orEmpty()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .mapNotNull { purchase ->
                plans.firstOrNull { it.productId in purchase.products }?.let { purchase to it }
            }
    }

    /**
     * A failed or cancelled update is ignored; a successful one is processed on the repository's
     * scope, since this callback cannot suspend.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseList != null) {
            scope.launch { processPurchases(purchaseList) }
        }
    }

    suspend fun acknowledgePurchase(
        deviceId: String,
        platform: String,
        packageName: String,
        countryCode: String,
        timestamp: Long,
        phoneModel: String,
        osVersion: String,
        appVersion: String,
        purchaseStatus: Int,
        sign: String,
    ) = apiService.acknowledgePurchase(
        deviceId = deviceId,
        platform = platform,
        packageName = packageName,
        countryCode = countryCode,
        timestamp = timestamp,
        phoneModel = phoneModel,
        osVersion = osVersion,
        appVersion = appVersion,
        purchaseStatus = purchaseStatus,
        sign = sign,
    )

    /**
     * Without a client this answers SERVICE_DISCONNECTED instead of launching, so the caller
     * handles it like a dropped connection.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient?.launchBillingFlow(activity, params)
            ?: BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build()

    /**
     * A read-only view of subscriptions; its type allows null but the underlying list never holds
     * it.
     */
    val allSkuDetails: StateFlow<List<BillingPlan>?>
        get() = subscriptions
}
