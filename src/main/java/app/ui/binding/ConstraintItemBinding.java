package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import h7.a_2;

/**
 * Holds one item's root and three child views; every field is final and set once in the
 * constructor.
 */
public final class ConstraintItemBinding implements a_2 {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public ConstraintItemBinding(ConstraintLayout root, ImageView icon, TextView title, TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
