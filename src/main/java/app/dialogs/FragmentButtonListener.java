/*
 * Routes clicks from the buttons of a SaveFinishDialog to its callbacks or to the premium plan
 * screen. Each listener holds the fragment and an action index. Each click reads the matching
 * callback field from the fragment at that moment, so callbacks may be assigned after the
 * listeners are created. Only the cancel branch closes the dialog itself; the others leave closing
 * to whatever they call.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import app.core.AppLauncher;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentButtonListener implements View.OnClickListener {
    public final int action;
    public final SaveFinishDialog fragment;

    public FragmentButtonListener(SaveFinishDialog saveFinishDialog, int action) {
        this.action = action;
        this.fragment = saveFinishDialog;
    }

    // One listener class serves all buttons; the action index picks the button.
    @Override
    public final void onClick(View view) {
        int action = this.action;
        SaveFinishDialog saveFinishDialog = this.fragment;
        switch (action) {
            // Cancel dismisses before invoking onCancelAction, so the callback runs with the
            // dialog already closing.
            case 0:
                int defaultValue = SaveFinishDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                saveFinishDialog.dismiss();
                Function0 function0 = saveFinishDialog.onCancelAction;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            // Close (1) and home (2) only invoke their callbacks and do not dismiss. The dialog
            // stays open unless the callback closes it, and a null callback makes the click do
            // nothing.
            case 1:
                int defaultValue2 = SaveFinishDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                Function0 function02 = saveFinishDialog.onCloseAction;
                if (function02 != null) {
                    function02.invoke();
                }
                break;
            case 2:
                int defaultValue3 = SaveFinishDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                Function0 function03 = saveFinishDialog.onHomeAction;
                if (function03 != null) {
                    function03.invoke();
                }
                break;
            // Opens the premium plan screen tagged with the source "download_image_banner" and
            // leaves the dialog showing.
            case 3:
                int defaultValue4 = SaveFinishDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                int flag = PremiumPlanActivity.DEFAULT_FLAG;
                Context contextRequireContext = saveFinishDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                saveFinishDialog.startActivity(AppLauncher.createPremiumPlanIntent(contextRequireContext, "download_image_banner", null, 12));
                break;
            // Every index other than 0 to 3, including negative ones, runs the share callback.
            default:
                int defaultValue5 = SaveFinishDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(saveFinishDialog, "this$0");
                Function0 function04 = saveFinishDialog.onShareAction;
                if (function04 != null) {
                    function04.invoke();
                }
                break;
        }
    }
}
