/*
 * Click handler for the two buttons of the permission confirm dialog. Action 0 logs a cancel event
 * and dismisses. Any other value logs a go-to-settings event, dismisses, and then runs the
 * dialog's callback if one is set.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import kotlin.jvm.functions.Function0;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class PermissionPopupClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogFragment dialog;

    public PermissionPopupClickListener(ConfirmDialogFragment confirmDialogFragment, int i) {
        this.action = i;
        this.dialog = confirmDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConfirmDialogFragment confirmDialogFragment = this.dialog;
                int i = ConfirmDialogFragment.DEFAULT_VALUE;
                Bundle bundle = new Bundle();
                // Both events carry an empty Bundle, so only the event name tells cancel apart
                // from settings.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_CLICK_CANCEL", bundle);
                confirmDialogFragment.dismiss();
                return;
            default:
                ConfirmDialogFragment confirmDialogFragment2 = this.dialog;
                int i2 = ConfirmDialogFragment.DEFAULT_VALUE;
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_CLICK_GO_SETTING", bundle2);
                // The dialog is dismissed before the callback runs. The callback takes no
                // arguments and its return value is ignored; a null callback leaves the click as a
                // plain dismiss.
                confirmDialogFragment2.dismiss();
                Function0 function0 = confirmDialogFragment2.getCallback();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
