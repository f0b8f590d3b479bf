/*
 * Holds the views of one backdrop tile in final fields so that tile code reads them directly
 * instead of looking them up. The constructor takes each view already found, and getRoot hands
 * back the outer FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** The passport editor's backdrop / cloth tile (passport_maker_editor_backdrop_item_view). */
public final class BackdropItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView icCheck;
    public final ShapeableImageView icon;
    public final ProgressBar loadingProgress;
    public final FrameLayout container;
    public final View viewOverlay;

    /**
     * Each argument is stored as given and nothing here checks it, so a missing view shows up only
     * when a caller reads that field.
     */
    public BackdropItemBinding(FrameLayout root, ImageView icCheck, ShapeableImageView icon, ProgressBar loadingProgress,
            FrameLayout container, View viewOverlay) {
        this.root = root;
        this.icCheck = icCheck;
        this.icon = icon;
        this.loadingProgress = loadingProgress;
        this.container = container;
        this.viewOverlay = viewOverlay;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
