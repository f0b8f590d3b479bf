/*
 * Holds a root view, a LinearLayout container, an icon and a title, and returns the root from
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
    public final View root;

    public final LinearLayout container;

    public final ImageView icon;

    public final TextView title;
    /**
     * The two constructors take the same four views in different orders and fill the same fields.
     * Either order therefore yields an identical binding.
     */
    public LinearItemBinding(View root, LinearLayout container, ImageView icon, TextView title) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    public LinearItemBinding(View root, TextView title, ImageView icon, LinearLayout container) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
