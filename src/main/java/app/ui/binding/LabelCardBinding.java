package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root ConstraintLayout with a single TextView kept as labelText.
 */
public final class LabelCardBinding implements h7.a_2 {
    public final TextView labelText;
    public final ConstraintLayout rootLayout;

    public LabelCardBinding(ConstraintLayout constraintLayout, TextView textView) {
        rootLayout = constraintLayout;
        labelText = textView;
    }
}
