/*
 * Binds a single label TextView to its ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelCardBinding implements ViewBinding {
    public final TextView labelText;
    public final ConstraintLayout rootLayout;

    public LabelCardBinding(ConstraintLayout constraintLayout, TextView textView) {
        rootLayout = constraintLayout;
        labelText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
