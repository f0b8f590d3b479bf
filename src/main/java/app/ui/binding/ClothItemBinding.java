/*
 * Gives three layouts one binding type. Whichever constructor ran fills its own layout's fields,
 * and the fields of the other layouts stay null, so callers must read only the fields of the
 * layout they inflated. In every case getRoot returns the root passed to that constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding shared by several item and dialog layouts; each constructor takes one layout's views. */
public final class ClothItemBinding implements ViewBinding {
    /**
     * root is the only final field because it is the one value all three constructors set.
     */
    public final View root;
    public TextView btnTryNow;
    public ImageView ivClose;

    /**
     * Fills root, btnTryNow and ivClose. title and the other layouts' fields stay null for this
     * layout.
     */
    public ClothItemBinding(FrameLayout frameLayout, TextView btnTryNow, ImageView imBg, ImageView ivClose,
            TextView tvDes, TextView tvTitle) {
        root = frameLayout;
        this.btnTryNow = btnTryNow;
        this.ivClose = ivClose;
    }

    /** layer_resize_item_view. */
    public ConstraintLayout container;
    public FrameLayout previewContainer;
    public ImageView viewOriginal;
    public ImageView viewThumbnail;

    public ClothItemBinding(View root, ConstraintLayout container, FrameLayout previewContainer, TextView title,
            ImageView viewOriginal, ImageView viewThumbnail) {
        this.root = root;
        this.container = container;
        this.previewContainer = previewContainer;
        this.title = title;
        this.viewOriginal = viewOriginal;
        this.viewThumbnail = viewThumbnail;
    }

    /** editor_filter_item_view. */
    public ImageView imageView;
    public ProgressBar progress;
    public View selectedView;
    public ImageView setting;
    public TextView title;

    /**
     * title is the same field the layer_resize constructor sets, so both layouts read their label
     * through it.
     */
    public ClothItemBinding(View root, ImageView imageView, ProgressBar progress, View selectedView,
            ImageView setting, TextView title, int layout) {
        this.root = root;
        this.imageView = imageView;
        this.progress = progress;
        this.selectedView = selectedView;
        this.setting = setting;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
