/*
 * Routes a click on one of the action sheet's two buttons to the matching callback held by the
 * dialog. Action 0 calls positiveAction and any other value calls negativeAction, each receiving
 * the dialog's underlying Dialog. A null callback makes the click do nothing.
 */
package app.dialogs;

import android.view.View;

public final class DialogButtonListener2 implements View.OnClickListener {
    public final int action;
    public final ActionSheetDialog dialog;

    public DialogButtonListener2(ActionSheetDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        ActionSheetDialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = ActionSheetDialog.DEFAULT_VALUE;
                DialogOptionCallback primaryCallback = dialog.positiveAction;
                if (primaryCallback != null) {
                    // The callback is read from the dialog at click time, not at construction, so
                    // a callback set after the listener was attached still runs.
                    primaryCallback.onSelected(dialog.getDialog());
                    return;
                }
                return;
            default:
                int i3 = ActionSheetDialog.DEFAULT_VALUE;
                DialogOptionCallback secondaryCallback = dialog.negativeAction;
                if (secondaryCallback != null) {
                    secondaryCallback.onSelected(dialog.getDialog());
                    return;
                }
                return;
        }
    }
}
