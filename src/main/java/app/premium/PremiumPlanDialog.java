/*
 * Inflates dialog_premium_plan without attaching it to the container, because the DialogFragment
 * attaches it itself. Each button gets a PlanSheetClickListener on this fragment, and the two are
 * told apart only by their kind: 1 for see all plans, 0 for close.
 */
package app.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import ixvelio.app.remove.R;

/** Offers Premium: "see all plans" posts premium_result (bundle_see_all_plan), close only closes. */
public final class PremiumPlanDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_premium_plan, container, false);
        view.findViewById(R.id.btn_see_all_plans).setOnClickListener(new PlanSheetClickListener(this, 1));
        view.findViewById(R.id.btn_close_premium).setOnClickListener(new PlanSheetClickListener(this, 0));
        return view;
    }
}
