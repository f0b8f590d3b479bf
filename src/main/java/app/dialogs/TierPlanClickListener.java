/*
 * Handles the two tier buttons of a ServiceDialogFragment. Both branches log POPUP_SELECT_TIER_TAP
 * with a tier and the fragment's service name, notify the fragment's TierSelectionCallback if one
 * is set, then dismiss. The callback is invoked before dismiss(), so it runs while the dialog is
 * still attached.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;


import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class TierPlanClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceDialogFragment fragment;

    public TierPlanClickListener(ServiceDialogFragment serviceDialogFragment, int action) {
        this.action = action;
        this.fragment = serviceDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ServiceDialogFragment serviceDialogFragment = this.fragment;
        switch (action) {
            case 0:
                int defaultFlag = ServiceDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(serviceDialogFragment, "this$0");
                String serviceName = serviceDialogFragment.getServiceName();
                // session_id is always an empty string here. The tier and service_mode pairs are
                // then merged in with putAll, giving a bundle of three keys.
                Bundle bundle = BundleKt.bundleOf(new Pair("session_id", ""));
                bundle.putAll(BundleKt.bundleOf(new Pair("tier", "standard"), new Pair("service_mode", serviceName)));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_TAP", bundle);
                TierSelectionCallback tierSelectionCallback = serviceDialogFragment.listener;
                if (tierSelectionCallback != null) {
                    // A null listener skips the notification, but the event is still logged and
                    // the dialog still closes.
                    tierSelectionCallback.onStandardSelected();
                }
                serviceDialogFragment.dismiss();
                break;
            // Every index other than 0 is treated as the pro tier.
            default:
                int defaultFlag2 = ServiceDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(serviceDialogFragment, "this$0");
                String serviceName2 = serviceDialogFragment.getServiceName();
                Bundle bundle2 = BundleKt.bundleOf(new Pair("session_id", ""));
                bundle2.putAll(BundleKt.bundleOf(new Pair("tier", "pro"), new Pair("service_mode", serviceName2)));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_TAP", bundle2);
                TierSelectionCallback tierSelectionCallback2 = serviceDialogFragment.listener;
                if (tierSelectionCallback2 != null) {
                    tierSelectionCallback2.onProSelected();
                }
                serviceDialogFragment.dismiss();
                break;
        }
    }
}
