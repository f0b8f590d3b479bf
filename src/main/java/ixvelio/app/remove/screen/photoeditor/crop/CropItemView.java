/*
 * Hosts one crop-menu entry. The constructor inflates editor_crop_item_view, checks that its icon
 * and title children exist and wraps them in a ThumbnailItemBinding. The setters for title, icon,
 * selection and click listener only store values. CropItemViewModel copies its fields in through
 * them during bind, then writes them onto the bound children in handlePostBind, so setting a field
 * alone changes nothing on screen.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ThumbnailItemBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CropItemView extends FrameLayout {

    public final ThumbnailItemBinding binding;

    public String title;
    public int icon;
    public boolean itemSelected;
    public OnClickListener clickListener;

    public CropItemView(Context context) {
        super(context, null);

        // The layout is inflated with attachToRoot false and then added by hand, so root is the
        // layout's own root view, which the code below casts to ConstraintLayout.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.editor_crop_item_view, this, false);
        addView(root);

        int __R_id_icon = R.id.icon;
        // Each required child is looked up in turn, and a missing one throws NullPointerException
        // naming its resource, so a broken layout fails at construction rather than at first bind.
        AppCompatImageView thumbnailView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, __R_id_icon);
        if (thumbnailView != null) {
            ConstraintLayout imageViewContainer = (ConstraintLayout) root;
            int __R_id_title = R.id.title;
            TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, __R_id_title);
            if (text != null) {
                binding = new ThumbnailItemBinding(imageViewContainer, thumbnailView, imageViewContainer, text, 6);
            } else {
                String resourceName = root.getResources().getResourceName(__R_id_title);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            String resourceName = root.getResources().getResourceName(__R_id_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // -1 marks no icon. handlePostBind only applies icons above zero, so an unset icon leaves
        // the image as the layout defines it.
        icon = -1;
    }

    public final OnClickListener getClickListener() {
        return clickListener;
    }

    public final int getIcon() {
        return icon;
    }

    /**
     * This throws UninitializedPropertyAccessException while no title has been set, and
     * handlePostBind reads it on every bind.
     */
    public final String getTitle() {
        String string = title;
        if (string != null) {
            return string;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setTitle(String title) {
        // Null is rejected here, so title is only ever null before the first setTitle call.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
