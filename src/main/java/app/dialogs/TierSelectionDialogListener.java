package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import uj.r1_2;

/**
 * 0 closes, 1 picks the high tier, and any other value picks pro. Both tier taps send
 * POPUP_SELECT_TIER_TAP before any callback.
 */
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
                r1_2.s(selectTierDialogFragment, "this$0");
                selectTierDialogFragment.dismiss();
                break;
            case 1:
                int defaultFlag2 = SelectTierDialogFragment.DEFAULT_FLAG;
                r1_2.s(selectTierDialogFragment, "this$0");
                String sessionId = (String) selectTierDialogFragment.sessionIdLazy.getValue();
                new Bundle();
                // A null session id is replaced, so the bundle always holds a string under
                // session_id.
                if (sessionId == null) {
                    sessionId = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("session_id", sessionId);
                bundle.putAll(ra.d_2.v(new dl.k_2("tier", "high"), new dl.k_2("service_mode", "remove_object")));
                oe.a_2.a().a.zzy("POPUP_SELECT_TIER_TAP", bundle);
                // dismissCallback runs before the dialog is dismissed.
                ql.a_2 function0 = selectTierDialogFragment.dismissCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                selectTierDialogFragment.dismiss();
                break;
            default:
                int defaultFlag3 = SelectTierDialogFragment.DEFAULT_FLAG;
                r1_2.s(selectTierDialogFragment, "this$0");
                String sessionId2 = (String) selectTierDialogFragment.sessionIdLazy.getValue();
                new Bundle();
                if (sessionId2 == null) {
                    sessionId2 = "";
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("session_id", sessionId2);
                bundle2.putAll(ra.d_2.v(new dl.k_2("tier", "pro"), new dl.k_2("service_mode", "remove_object")));
                oe.a_2.a().a.zzy("POPUP_SELECT_TIER_TAP", bundle2);
                // selectCallback needs the live Dialog. When getDialog() is null the callback is
                // skipped, but the dialog is still dismissed.
                Dialog dialog = selectTierDialogFragment.getDialog();
                if (dialog != null) {
                    ql.k_2 callback = selectTierDialogFragment.selectCallback;
                    if (callback != null) {
                        callback.invoke(dialog);
                    }
                }
                selectTierDialogFragment.dismiss();
                break;
        }
    }
}
