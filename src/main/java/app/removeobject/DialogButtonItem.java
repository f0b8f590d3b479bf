package app.removeobject;

import android.app.Dialog;

import app.base.BaseToolActivity;

import app.dialogs.DialogOptionCallback;

import app.remove.listeners.TopAppBarCallbacks;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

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

    /**
     * The top bar's save. On the remove-object screen (label 0) it is the high-quality save, which
     * the action gate lets through (EditorActionHandler 7).
     */
    @Override
    public void onSave() {
        if (this.labelRes == 0) {
            new EditorActionHandler((RemoveObjectActivity) this.host, 7).handleAction();
        }
    }
}
