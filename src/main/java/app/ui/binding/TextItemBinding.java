/*
 * Holds a root view and one TextView label, both found by the caller beforehand; getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    public final View root;

    public final TextView label;
    public TextItemBinding(View root, TextView label, int id) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
