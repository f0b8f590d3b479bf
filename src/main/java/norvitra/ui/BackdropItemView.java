/*
 * Hosts one backdrop thumbnail cell. The constructor inflates the cell layout into this frame and
 * binds its check mark, icon, progress bar and overlay, while the item, selection flag and click
 * listener are plain holders. The setters only store values; BackdropItemViewModel.handlePostBind
 * later reads them and pushes them into the bound views.
 */
package norvitra.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.BackdropItemBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.norvitra.data.ClothItem;

import kotlin.jvm.internal.Intrinsics;

public final class BackdropItemView extends FrameLayout {
    /**
     * Built once in the constructor; construction fails unless every required child is found.
     */
    public final BackdropItemBinding binding;
    public ClothItem item;
    public View.OnClickListener clickListener;
    public boolean itemSelected;

    public BackdropItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // frame's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.passport_maker_editor_backdrop_item_view, this, false);
        addView(view);
        // i always holds the id being looked up, so when a lookup returns null the failure message
        // names that first missing child; for example, a missing icon leaves i at R.id.icon.
        int i = R.id.ic_check;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_check);
        if (imageView != null) {
            i = R.id.icon;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (shapeableImageView != null) {
                i = R.id.loading_progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_progress);
                if (progressBar != null) {
                    FrameLayout frameLayout = (FrameLayout) view;
                    i = R.id.view_overlay;
                    View overlayView = ViewBindings.findChildViewById(view, R.id.view_overlay);
                    if (overlayView != null) {
                        // The layout root serves both as the binding root and as the container
                        // that later receives the selection state and the click listener.
                        this.binding = new BackdropItemBinding(frameLayout, imageView, shapeableImageView, progressBar, frameLayout, overlayView);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final BackdropItemBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final ClothItem getItem() {
        return this.item;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(ClothItem clothItem) {
        this.item = clothItem;
    }

    /**
     * Stores the flag only; nothing on screen changes until the next post-bind pass reads it.
     */
    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
