/*
 * Builds the coroutine bodies that the subscription view model launches. Each body captures its
 * arguments and, when run, calls one view-model method or builds and runs one task or job. Most
 * take a picked image Uri and hand it on unchanged.
 */
package app.base

import android.net.Uri
import app.imagesave.AppConfig
import billing.BillingPlan
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends in delayedFinishCoroutine for the given remaining value.
 */
internal fun SubscriptionExpiryTask(remaining: Long, viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.delayedFinishCoroutine(remaining)
}

/** Stores the first purchased plan, or none. */
internal fun SubscriptionRefreshTask(viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.subscriptionRepository.refreshPurchases()
    viewModel.syncPurchaseState(viewModel.subscriptionRepository.purchasedPlans().firstOrNull())
}

/**
 * The config load finishes before refreshWatermark runs.
 */
internal fun ConfigRefreshTask(viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    AppConfig.load()
    viewModel.refreshWatermark()
}

/**
 * Counts one use of the tool through saveCounterUpdater.
 */
internal fun RecordToolUsageTask(viewModel: SubscriptionViewModel, tool: String): suspend CoroutineScope.() -> Unit = {
    viewModel.saveCounterUpdater(tool)
}

/**
 * Only the first purchase and plan pair is passed on; an empty list passes null.
 */
internal fun PurchasesUpdateTask(
    viewModel: SubscriptionViewModel,
    purchaseToBillingPlans: List<Pair<Purchase, BillingPlan>>
): suspend CoroutineScope.() -> Unit = {
    viewModel.syncPurchaseState(purchaseToBillingPlans.firstOrNull())
}

internal fun OpenImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    viewModel.runObjectRemovalBitmapTask(uri)
}

/**
 * Each launch builds a new ProcessGalleryBitmapJob for the Uri and runs it.
 */
internal fun ImportImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    ProcessGalleryBitmapJob(viewModel, uri).run()
}

/**
 * RemoveBgPhotoTask is built and invoked inside the same coroutine.
 */
internal fun LoadImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    RemoveBgPhotoTask(viewModel, uri)()
}

internal fun DecodeImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    viewModel.runRestoreBitmapTask(uri)
}

internal fun PrepareImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    viewModel.galleryBitmapInitTask(uri)
}

internal fun ProcessImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    viewModel.skyBitmapInitTask(uri)
}

/**
 * PrepareBitmapTask is built and invoked inside the same coroutine.
 */
internal fun SaveImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    PrepareBitmapTask(viewModel, uri)()
}

/**
 * EnhancePhotoTask is built and invoked inside the same coroutine.
 */
internal fun ShareImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    EnhancePhotoTask(viewModel, uri)()
}

/**
 * Each launch builds a new ProcessEditorBitmapJob for the Uri and runs it.
 */
internal fun ExportImageTask(viewModel: SubscriptionViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    ProcessEditorBitmapJob(viewModel, uri).run()
}

/**
 * Runs resultStateCoroutine and stays suspended for as long as it does.
 */
internal fun ReleaseResourcesTask(viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.resultStateCoroutine()
}
