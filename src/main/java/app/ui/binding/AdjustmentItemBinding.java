/*
 * Inflates the adjustment item layout, attaches it to the given parent and returns a binding
 * holding the icon, title and root views. If a required child cannot be found, it throws a
 * NullPointerException that names the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

public final class AdjustmentItemBinding implements ViewBinding {
    public final AppCompatImageView icon;

    public final ConstraintLayout root;

    public final TextView title;

    public AdjustmentItemBinding(AppCompatImageView icon, ConstraintLayout root, TextView title) {
        this.icon = icon;
        this.root = root;
        this.title = title;
    }

    public static AdjustmentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false keeps inflate from attaching the view, so it joins viewGroup only through
        // the addView call below, before its children are looked up.
        View inflated = layoutInflater.inflate(R.layout.editor_adjustment_item_view, viewGroup, false);
        viewGroup.addView(inflated);
        // viewId always names the child being checked when a lookup fails. It starts at the icon
        // and switches to the title only after the icon is found, so a missing title reports the
        // title's resource name.
        int viewId = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.icon);
        if (icon != null) {
            ConstraintLayout root = (ConstraintLayout) inflated;
            TextView title = (TextView) ViewBindings.findChildViewById(inflated, R.id.title);
            if (title != null) {
                return new AdjustmentItemBinding(icon, root, title);
            }
            viewId = R.id.title;
        }
        String missingId = inflated.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
