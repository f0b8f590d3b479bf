/*
 * Holds the premium screen's state as a StateFlow of UiState, which starts empty in NORMAL mode.
 * PlansCollector starts at construction and keeps the plans and the selection in line with the
 * repository's subscriptions. Purchase and restore run as viewModelScope coroutines built in
 * PremiumPlanTasks, while refresh, onPurchaseSuccess and updatePurchase hand off to the inherited
 * subscription handling. events and purchaseChannel have no buffer, so a sender waits until the
 * screen's collectors take each item.
 */
package premium;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;
import app.premium.BillingFlowState;
import app.premium.Subscription;
import app.premium.UiState;

import ixvelio.app.remove.repository.SubscriptionRepository;

import billing.BillingPlan;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

/** The premium plan screen's view model: its screen state and the subscription; refresh reloads the purchase state. */
public final class PremiumPlanViewModel extends SubscriptionViewModel {

    /**
     * Every write goes through update, so a plan list arriving from PlansCollector and a user's
     * selectPlan cannot overwrite each other.
     */
    public final MutableStateFlow<UiState> uiState;

    public final MutableLiveData<Subscription> subscriptionLiveData = new MutableLiveData<>();

    /** The restore check's loading states. */
    public final MutableSharedFlow<BillingFlowState> events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /** The purchases a restore found, when one of them is purchased. */
    public final Channel<List<Purchase>> purchaseChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);

    public PremiumPlanViewModel(final ImageUtils bitmapHandler, final SubscriptionRepository subscriptionRepository, final Context context, final AppPreferences preferences) {
        super(bitmapHandler, subscriptionRepository, context, preferences);
        final List emptyList = CollectionsKt.emptyList();
        // selectPlan and PlansCollector both carry screenMode over, so neither changes it from
        // this NORMAL start.
        this.uiState = StateFlowKt.MutableStateFlow(new UiState(emptyList, emptyList, null, ScreenMode.NORMAL, null, null, false, false, 0L, 0L, null, null));
        // This launch must come after uiState is assigned, because the collector updates it. It
        // runs until viewModelScope is cancelled.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, PremiumPlanTasksKt.PlansCollector(this));
    }

    /**
     * refresh and onPurchaseSuccess both end in refreshSubscription.
     */
    public final void refresh() {
        refreshSubscription();
    }

    public final void onClose() {
        // This only logs PREMIUM_PLAN_CLOSE with an empty bundle to Firebase Analytics; it does
        // not close the screen.
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("PREMIUM_PLAN_CLOSE", new android.os.Bundle());
    }

    public final void selectPlan(final BillingPlan plan) {
        // Only the selected plan changes; the plan list and the other fields keep the values they
        // had.
        StateFlowKt.update(uiState, state -> UiState.copy(state, null, null, null, state.screenMode, null, plan, false, false, 0L, 0L, null, null, 4063));
    }

    public final void purchase(final Activity activity) {
        // With no selection the purchase does nothing. The plan is read once here, so a later
        // selectPlan does not affect a billing flow already launched.
        final BillingPlan plan = uiState.getValue().selectedBillingPlan;
        if (plan != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, PremiumPlanTasksKt.PurchaseTask(this, activity, plan));
        }
    }

    public final void restorePurchases() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, PremiumPlanTasksKt.RestoreTask(this));
    }

    /** Stores the purchase found (with its plan on sale when the check gives none), or none. */
    public final void updatePurchase(final Pair<Purchase, BillingPlan> purchasePlan) {
        Pair<Purchase, BillingPlan> found = purchasePlan;
        // A purchase that comes without a plan gets the first plan on sale whose product id is
        // among its products. For example, products [pro_monthly] checked against pro_weekly and
        // pro_monthly pair with pro_monthly. If no plan matches, the plan stays null.
        if (found != null && found.getSecond() == null) {
            for (BillingPlan plan : getSubscriptionRepository().getSubscriptions().getValue()) {
                if (found.getFirst().getProducts().contains(plan.getProductId())) {
                    found = new Pair<>(found.getFirst(), plan);
                    break;
                }
            }
        }
        // No purchase found is passed on as an empty list rather than null.
        onPurchasesUpdated(found == null ? CollectionsKt.emptyList() : CollectionsKt.listOf(found));
    }

    public final boolean isLimitedDeal() {
        return uiState.getValue().screenMode == ScreenMode.LIMITED_DEAL;
    }

    public final void onPurchaseSuccess(final String productId) {
        refreshSubscription();
    }
}
