package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** Binds a root with one image child; kind tells which layout it was made for. */
public final class BannerBinding implements ViewBinding {
    public final View root;
    public final ImageView imageView;
    public final int kind;

    public BannerBinding(View root, ImageView imageView, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
