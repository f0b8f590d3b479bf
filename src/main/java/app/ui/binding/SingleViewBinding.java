package app.ui.binding;

import android.view.View;

import h7.a_2;

/**
 * Wraps a single view with no children bound; root is final.
 */
public final class SingleViewBinding implements a_2 {
    public final View root;
    public SingleViewBinding(View root) {
        this.root = root;
    }
}
