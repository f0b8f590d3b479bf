/*
 * Wraps a single view as a ViewBinding whose getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
    public final View root;
    public SingleViewBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
