/*
 * Error-dialog button whose action depends on the error kind: API and network errors run the retry
 * callback with the dialog, a server outage finishes the host activity, and any other kind just
 * dismisses the dialog. The label is read from the activity's string resources.
 */
package app.base;

import android.app.Dialog;
import app.dialogs.DialogOptionCallback;
import error.ErrorKind;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonAction implements DialogOptionCallback {
    public final ErrorKind errorType;
    public final int labelRes;
    public final Function1 onRetry;
    public final BaseToolActivity activity;

    public DialogButtonAction(BaseToolActivity activity, int labelRes, ErrorKind errorType, Function1 onRetry) {
        this.activity = activity;
        this.labelRes = labelRes;
        this.errorType = errorType;
        this.onRetry = onRetry;
    }

    @Override
    public final void onSelected(Dialog dialog) {
        ErrorKind api = ErrorKind.API;
        ErrorKind errorType = this.errorType;
        if (errorType != api && errorType != ErrorKind.NETWORK) {
            if (errorType == ErrorKind.SERVER_OUTAGE) {
                this.activity.finish();
            } else if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            Function1 onRetry = this.onRetry;
            // The retry callback is optional; without one, an API or network error button does
            // nothing, and the dialog stays open.
            if (onRetry != null) {
                onRetry.invoke(dialog);
            }
        }
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(this.labelRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
