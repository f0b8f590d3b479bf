/*
 * Handles the buttons of a SelectTierDialogFragment for the remove object service. Index 0 only
 * closes the dialog and logs nothing. Index 1 picks the "high" tier and any other index picks
 * "pro". Both log POPUP_SELECT_TIER_TAP with the fragment's lazily supplied session id,
 * service_mode "remove_object" and the tier. Each then calls one of the fragment's optional
 * callbacks before dismissing.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class TierSelectionDialogListener implements View.OnClickListener {
    public final int action;
    public final SelectTierDialogFragment dialog;

    public TierSelectionDialogListener(SelectTierDialogFragment selectTierDialogFragment, int action) {
        this.action = action;
        this.dialog = selectTierDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SelectTierDialogFragment selectTierDialogFragment = this.dialog;
        switch (action) {
            case 0:
                int defaultFlag = SelectTierDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(selectTierDialogFragment, "this$0");
                selectTierDialogFragment.dismiss();
                break;
            case 1:
                int defaultFlag2 = SelectTierDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(selectTierDialogFragment, "this$0");
                // sessionIdLazy may yield null, and the event then carries an empty session_id
                // instead of omitting the key.
                String sessionId = (String) selectTierDialogFragment.sessionIdLazy.getValue();
                new Bundle();
                if (sessionId == null) {
                    sessionId = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("session_id", sessionId);
                bundle.putAll(BundleKt.bundleOf(new Pair("tier", "high"), new Pair("service_mode", "remove_object")));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_TAP", bundle);
                // dismissCallback runs before dismiss(), so it still sees the dialog open. A null
                // callback is skipped and the dialog still closes.
                Function0 function0 = selectTierDialogFragment.dismissCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                selectTierDialogFragment.dismiss();
                break;
            default:
                int defaultFlag3 = SelectTierDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(selectTierDialogFragment, "this$0");
                String sessionId2 = (String) selectTierDialogFragment.sessionIdLazy.getValue();
                new Bundle();
                if (sessionId2 == null) {
                    sessionId2 = "";
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("session_id", sessionId2);
                bundle2.putAll(BundleKt.bundleOf(new Pair("tier", "pro"), new Pair("service_mode", "remove_object")));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_TAP", bundle2);
                // getDialog() returns null when the fragment has no dialog, for example when it is
                // not showing. selectCallback is then skipped, but the event is logged and
                // dismiss() still runs.
                Dialog dialog = selectTierDialogFragment.getDialog();
                if (dialog != null) {
                    // selectCallback takes the Dialog itself as its one argument, unlike
                    // dismissCallback, which takes none.
                    Function1 callback = selectTierDialogFragment.selectCallback;
                    if (callback != null) {
                        callback.invoke(dialog);
                    }
                }
                selectTierDialogFragment.dismiss();
                break;
        }
    }
}
