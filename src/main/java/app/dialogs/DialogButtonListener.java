/*
 * Handles clicks on the two buttons of a TextDialogFragment. The action index fixed at
 * construction picks the branch. Each branch closes the dialog and calls one optional callback.
 * The callbacks are read from the fragment at click time, so a callback set after this listener
 * was built still fires.
 */
package app.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final TextDialogFragment dialog;

    public DialogButtonListener(TextDialogFragment textDialogFragment, int action) {
        this.action = action;
        this.dialog = textDialogFragment;
    }

    // Action 0 runs the negative callback before dismissing; any other action dismisses first.
    @Override
    public final void onClick(View view) {
        int action = this.action;
        TextDialogFragment textDialogFragment = this.dialog;
        switch (action) {
            case 0:
                int defaultValue = TextDialogFragment.DEFAULT_VALUE;
                // checkNotNullParameter throws at once if the held fragment is null, before any
                // callback runs.
                Intrinsics.checkNotNullParameter(textDialogFragment, "this$0");
                Function0 function0 = textDialogFragment.onNegativeClick;
                if (function0 != null) {
                    function0.invoke();
                }
                textDialogFragment.dismiss();
                break;
            default:
                int defaultValue2 = TextDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(textDialogFragment, "this$0");
                textDialogFragment.dismiss();
                // Because dismiss() has already been called, a positive callback that reopens or
                // reads the dialog sees it closing. A null callback only skips the call.
                Function0 function02 = textDialogFragment.onPositiveClick;
                if (function02 != null) {
                    function02.invoke();
                }
                break;
        }
    }
}
