/*
 * Handles clicks on a PremiumPlanDialog, with behaviour chosen by mode. Mode 0 only dismisses the
 * dialog. Any other mode first posts a "premium_result" fragment result whose bundle holds
 * bundle_see_all_plan = true, then dismisses.
 */
package app.premium;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

public final class PlanSheetClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; any value other than 0 takes the see-all-plans path.
     */
    public final int mode;
    public final PremiumPlanDialog sheet;

    public PlanSheetClickListener(PremiumPlanDialog sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        PremiumPlanDialog premiumPlanDialog = this.sheet;

        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(premiumPlanDialog, "this$0");
                premiumPlanDialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(premiumPlanDialog, "this$0");

                Pair[] pairs = {new Pair("bundle_see_all_plan", Boolean.TRUE)};
                Bundle bundle = BundleKt.bundleOf(pairs);

                String requestKey = "premium_result";
                // The result goes through the dialog's parent FragmentManager, so it is posted
                // before dismiss removes the dialog.
                FragmentKt.setFragmentResult(premiumPlanDialog, requestKey, bundle);
                premiumPlanDialog.dismiss();
        }
    }
}
