/*
 * Holds the download sheet's views in final fields: a close button, a sale label, two dividers,
 * and the two ConstraintLayout rows vBestQuality and vHighQuality. getRoot returns the
 * ConstraintLayout that the sheet attaches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The download-tier sheet (download_image_selection_dialog). */
public final class DownloadImageSelectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final View divider2;
    public final ImageButton ibClose;
    public final TextView tvSale;
    public final ConstraintLayout vBestQuality;
    public final ConstraintLayout vHighQuality;

    public DownloadImageSelectionBinding(ConstraintLayout rootView, View divider, View divider2, ImageButton ibClose, TextView tvSale, ConstraintLayout vBestQuality, ConstraintLayout vHighQuality) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider2 = divider2;
        this.ibClose = ibClose;
        this.tvSale = tvSale;
        this.vBestQuality = vBestQuality;
        this.vHighQuality = vHighQuality;
    }

    /**
     * The return type is narrowed to ConstraintLayout, which is the same object as rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
