/*
 * Pairs a text label with an action that receives the Dialog the option was picked on.
 */
package app.dialogs;

import android.app.Dialog;

public interface DialogOptionCallback {
    String getLabel();

    void onSelected(Dialog dialog);
}
