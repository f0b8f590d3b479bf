/*
 * Holds the root, icon, title and subtitle views of a constraint-layout item, all found by the
 * caller beforehand; getRoot returns the ConstraintLayout so the item can be placed in a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintItemBinding implements ViewBinding {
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

    @Override
    public View getRoot() {
        return this.root;
    }
}
