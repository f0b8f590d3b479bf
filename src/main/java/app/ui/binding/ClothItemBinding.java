package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several item and dialog layouts; each constructor takes one layout's views.
 * The MelvoVan home dialog passes its root FrameLayout, then try-now, background, close,
 * description and title.
 */
public final class ClothItemBinding implements ViewBinding {
    public final View root;
    public TextView btnTryNow;
    public ImageView ivClose;

    public ClothItemBinding(FrameLayout frameLayout, TextView btnTryNow, ImageView imBg, ImageView ivClose,
            TextView tvDes, TextView tvTitle) {
        root = frameLayout;
        this.btnTryNow = btnTryNow;
        this.ivClose = ivClose;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
