package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The two LinearLayouts are stored as leftList and then rightList, in argument order.
 */
public final class DualListBinding implements h7.a_2 {
    public final LinearLayout leftList;
    public final ConstraintLayout rootLayout;
    public final LinearLayout rightList;

    public DualListBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout3) {
        rootLayout = constraintLayout;
        leftList = linearLayout;
        rightList = linearLayout3;
    }
}
