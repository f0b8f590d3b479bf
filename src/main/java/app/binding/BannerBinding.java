package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Kind 5: the restoration result (root: its before/after slider); 6: a premium banner (content: its image). */
public final class BannerBinding implements ViewBinding {
    public final View root;
    public final View content;
    public final int kind;
    public final View vSnapPad;

    public BannerBinding(View root, View content, int kind) {
        this.root = root;
        this.content = content;
        this.kind = kind;
        this.vSnapPad = content;
    }

    public View getSlider() {
        return this.content;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
