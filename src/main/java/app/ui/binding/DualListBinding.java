/*
 * Pairs two LinearLayout lists under a ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    public final LinearLayout leftList;
    public final ConstraintLayout rootLayout;
    public final LinearLayout rightList;

    /**
     * The second argument becomes leftList and the third rightList; both are stored as passed.
     */
    public DualListBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout3) {
        rootLayout = constraintLayout;
        leftList = linearLayout;
        rightList = linearLayout3;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
