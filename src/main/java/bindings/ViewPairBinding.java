package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A root with a leading and a trailing child (a close icon and an apply label). */
public final class ViewPairBinding implements ViewBinding {
    public final View root;
    public final View leadingView;
    public final View trailingView;
    public final int kind;

    public ViewPairBinding(View root, View leadingView, View trailingView, int kind) {
        this.root = root;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
