package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

    /** Resize option cell views (layer_resize_item_view), as ResizeItemView passes them. */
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

    /** Filter card views (editor_filter_item_view), kept as the card's updateUi reads them. */
    public ImageView imageView;
    public ProgressBar progress;
    public View selectedView;
    public ImageView setting;
    public TextView title;

    /** The filter card passes itself as root, then image, progress, selection marker, settings icon and title. */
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
