package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a root with one content view; kind tells which layout it was made for (5 the restoration
 * result, whose root is its before/after slider; 6 a premium banner, whose content is its image).
 */
public final class BannerBinding implements ViewBinding {
    public final View root;
    public final View content;
    public final int kind;
    /** getSlider() as a field. */
    public final View vSnapPad;

    public BannerBinding(View root, View content, int kind) {
        this.root = root;
        this.content = content;
        this.kind = kind;
        this.vSnapPad = content;
    }

    /** The restoration result's before/after slider: the content view. */
    public View getSlider() {
        return this.content;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
