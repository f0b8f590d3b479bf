/*
 * Collects one of two flows for a PremiumPlanActivity, chosen by mode. In mode 0 it takes purchase
 * lists. For a non-empty list it logs analytics events with the first product id, reports the
 * purchase to the tool helper and shows a success dialog. Any other mode takes BillingFlowState
 * values and maps their ordinal to loading, failure or error UI. emit returns Unit and never
 * suspends.
 */
package app.premium;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.base.BaseToolActivity;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import androidx.core.os.BundleKt;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

public final class PurchaseCollector implements FlowCollector {

    /**
     * Must match the flow this collector is attached to; a mismatch throws ClassCastException at
     * the cast.
     */
    public final int mode;
    public final PremiumPlanActivity activity;

    public PurchaseCollector(PremiumPlanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PremiumPlanActivity premiumPlanActivity = this.activity;
        Unit unit = Unit.INSTANCE;

        int mode = this.mode;
        switch (mode) {
            case 0:
                List<Purchase> purchase = (List<Purchase>) obj;
                // An empty list logs nothing and shows no dialog.
                if (!purchase.isEmpty()) {
                    // Only the first product of the first purchase is used. For purchases [p1, p2]
                    // where p1 lists ["a", "b"], the id is "a". A purchase with no products gives
                    // null, which becomes "" below.
                    String other = (String) CollectionsKt.firstOrNull(((Purchase) CollectionsKt.first(purchase)).getProducts());

                    String finalProductIdStr1;
                    if (other == null) {
                        finalProductIdStr1 = "";
                    } else {
                        finalProductIdStr1 = other;
                    }

                    Pair[] pairs = {new Pair("product_id", finalProductIdStr1)};
                    Bundle bundle = new Bundle();
                    // The bundleOf result is copied into a new Bundle before it is logged.
                    bundle.putAll(BundleKt.bundleOf(pairs));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PURCHASED_SUCCESSFULLY", bundle);

                    String finalProductIdStr2;
                    if (other == null) {
                        finalProductIdStr2 = "";
                    } else {
                        finalProductIdStr2 = other;
                    }

                    Pair[] pairs2 = {new Pair("product_id", finalProductIdStr2)};
                    Bundle bundle2 = new Bundle();
                    bundle2.putAll(BundleKt.bundleOf(pairs2));
                    // Logged with the same product_id payload as the event above.
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREMIUM_PLAN_PURCHASED_SUCCESS", bundle2);

                    // The third event is logged only when the tool helper reports a limited deal.
                    boolean isDealTest = premiumPlanActivity.getToolHelper().isLimitedDeal();
                    if (isDealTest) {
                        String finalProductIdStr3;

                        if (other == null) {
                            finalProductIdStr3 = "";
                        } else {
                            finalProductIdStr3 = other;
                        }

                        Pair[] pairs3 = {new Pair("product_id", finalProductIdStr3)};
                        Bundle bundle3 = BundleKt.bundleOf(pairs3);
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LIMITED_DEAL_SCREEN_SUCCESS_PROMOTIONAL", bundle3);
                    }

                    String str;
                    if (other != null) {
                        str = other;
                    } else {
                        str = "";
                    }

                    // Gets the same id as the analytics events, or "" when the purchase had no
                    // product.
                    premiumPlanActivity.getToolHelper().onPurchaseSuccess(str);

                    String str2 = premiumPlanActivity.getString(R.string.popup_purchase_success_title);
                    Intrinsics.checkNotNullExpressionValue(str2, "getString(...)");
                    String string = premiumPlanActivity.getString(R.string.popup_purchase_success_body);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                    // Built with mode 0 and passed to showConfirmDialogDefault together with the
                    // success title and body.
                    PremiumActivityAction lambda = new PremiumActivityAction(premiumPlanActivity, 0);

                    BaseToolActivity.showConfirmDialogDefault(premiumPlanActivity, str2, string, null, lambda, null, 44);
                }
                return unit;
            default:
                BillingFlowState billingFlowState = (BillingFlowState) obj;
                // Behaviour depends on the declaration order of BillingFlowState: 0 shows a
                // loading dialog with no text, 1 hides it, 2 shows it with the processing label, 3
                // shows the failure dialog and 4 shows the API error dialog. Reordering the enum
                // constants changes which UI appears.
                int ordinal = billingFlowState.ordinal();
                switch (ordinal) {
                    case 0:
                        premiumPlanActivity.showLoading("");
                        break;
                    case 1:
                        premiumPlanActivity.dismissLoadingDialog();
                        break;
                    case 2:
                        String str3 = premiumPlanActivity.getString(R.string.label_purchase_processing);
                        Intrinsics.checkNotNullExpressionValue(str3, "getString(...)");
                        premiumPlanActivity.showLoading(str3);
                        break;
                    case 3:
                        String str5 = premiumPlanActivity.getString(R.string.popup_purchase_failed_title);
                        Intrinsics.checkNotNullExpressionValue(str5, "getString(...)");
                        String str6 = premiumPlanActivity.getString(R.string.popup_purchase_failed_body);
                        Intrinsics.checkNotNullExpressionValue(str6, "getString(...)");

                        BaseToolActivity.showConfirmDialogDefault(premiumPlanActivity, str5, str6, null, AnimeResultUiModel.purchaseFailedAction, null, 44);
                        break;
                    case 4:
                        premiumPlanActivity.showApiErrorDialog();
                        break;
                    // Ordinals above 4 are ignored.
                    default:
                        break;
                }
                return unit;
        }
    }
}
