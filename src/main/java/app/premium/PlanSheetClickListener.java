package app.premium;

import android.os.Bundle;
import android.view.View;

import uj.r1_2;

/**
 * Mode 0 only closes the dialog. Any other mode first posts a result under premium_result with
 * bundle_see_all_plan set to true, then closes.
 */
public final class PlanSheetClickListener implements View.OnClickListener {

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
                r1_2.s(premiumPlanDialog, "this$0");
                premiumPlanDialog.dismiss();
                break;
            default:
                r1_2.s(premiumPlanDialog, "this$0");

                dl.k_2[] pairs = {new dl.k_2("bundle_see_all_plan", Boolean.TRUE)};
                Bundle bundle = ra.d_2.v(pairs);

                String requestKey = "premium_result";
                ie.b_2.z(bundle, requestKey, premiumPlanDialog);
                premiumPlanDialog.dismiss();
        }
    }
}
