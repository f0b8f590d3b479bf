package premium;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;
import app.premium.Subscription;
import app.premium.UiState;

import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

/**
 * The premium plan screen's view model: its screen state (mode, switch, chosen service and the
 * subscription) and the subscription as the activity seeds it; refresh reloads the purchase state.
 */
public final class PremiumPlanViewModel extends SubscriptionViewModel {

    public final MutableStateFlow<UiState> uiState;

    public final MutableLiveData<Subscription> subscriptionLiveData = new MutableLiveData<>();

    public PremiumPlanViewModel(final ImageUtils bitmapHandler, final SubscriptionRepository subscriptionRepository, final Context context, final AppPreferences preferences) {
        super(bitmapHandler, subscriptionRepository, context, preferences);
        final List emptyList = CollectionsKt.emptyList();
        this.uiState = StateFlowKt.MutableStateFlow(new UiState(emptyList, emptyList, null, ScreenMode.NORMAL, null, null, false, false, 0L, 0L, null, null));
    }

    public final void refresh() {
        refreshSubscription();
    }

    /** The screen is closing without a purchase. */
    public final void onClose() {
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("PREMIUM_PLAN_CLOSE", new android.os.Bundle());
    }
}
