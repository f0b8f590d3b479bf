/*
 * A button of a resource error sheet: kind 0 gets the OK label and any other kind gets Cancel.
 * Selecting either one dismisses the dialog, when there is one, and then passes the error to
 * handler, so both buttons reach the same handler and differ only in their label.
 */
package app.base;

import android.app.Dialog;

import app.dialogs.DialogOptionCallback;
import error.ResourceError;
import ixvelio.app.remove.R;
import kotlin.jvm.functions.Function1;

/** Kind 0 is the resource error sheet's main button, any other kind the second one. */
public final class ErrorActionCallback implements DialogOptionCallback {
    public final ResourceError error;
    public final BaseToolActivity activity;
    public final Function1 handler;
    public final int kind;

    public ErrorActionCallback(ResourceError error, BaseToolActivity activity, Function1 handler, int kind) {
        this.error = error;
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public String getLabel() {
        return activity.getString(kind == 0 ? R.string.common_ok : R.string.common_cancel);
    }

    @Override
    public void onSelected(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // This runs even when the dialog is null.
        handler.invoke(error);
    }
}
