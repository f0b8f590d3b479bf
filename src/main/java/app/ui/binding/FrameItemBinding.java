/*
 * Holds an item's root, its icon, its preview image and a FrameLayout container, all found by the
 * caller beforehand; getRoot returns the root view unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameItemBinding implements ViewBinding {
    public final View root;

    public final ImageView icon;

    public final FrameLayout container;

    public final ImageView preview;
    public FrameItemBinding(View root, ImageView icon, FrameLayout container, ImageView preview) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.preview = preview;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
