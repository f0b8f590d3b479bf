package app.removeobject;

import android.app.Dialog;

import app.base.BaseToolActivity;

import app.dialogs.DialogOptionCallback;

import app.remove.listeners.TopAppBarCallbacks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog option whose label is looked up from the host's string resources on every getLabel call.
 */
public final class DialogButtonItem implements TopAppBarCallbacks, DialogOptionCallback {
    public final int labelRes;
    public final BaseToolActivity host;

    public DialogButtonItem(BaseToolActivity host, int labelRes) {
        this.labelRes = labelRes;
        this.host = host;
    }

    @Override
    public void onSelected(Dialog dialog) {
        // A null dialog is ignored. Selecting the option only dismisses the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getLabel() {
        String string = this.host.getString(this.labelRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
