/*
 * Defines a card cell for one background photo, inflating its layout into itself and binding an
 * image view and two selection views. It stores the photo URL, the thumbnail URL, the
 * EditBackgroundItem it belongs to, a selected flag and a click listener for whatever binds it.
 * The three non-null props throw when read before they are set.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import databinding.SelectableItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class PhotoItemView extends CardView {
    /**
     * Set only when all three child views are found, since the constructor throws otherwise.
     */
    public final SelectableItemBinding binding;
    public String photoUrl;
    public String thumbnailUrl;
    public EditBackgroundItem photoType;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public PhotoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as root attaches the layout's children to the card, so the
        // lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.photo_item_view, this);
        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            missingId = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (selectedBg1 != null) {
                missingId = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (selectedBg2 != null) {
                    binding = new SelectableItemBinding(this, imageView, selectedBg1, selectedBg2);
                    // Uses the elevation_banner and radius_6dp dimensions, unlike the color cell's
                    // default elevation and margin_3 radius.
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                    return;
                }
            }
        }
        // For example, if image_view and selected_bg1 are found but selected_bg2 is not, the
        // message names selected_bg2.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the value from setPhotoUrl; reading it before any set throws
     * UninitializedPropertyAccessException, so the final throw null is never reached.
     */
    @NonNull
    public final String getPhotoUrl() {
        String str = this.photoUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoUrl");
        throw null;
    }

    /**
     * Like getPhotoUrl, this throws if setThumbnailUrl has not been called yet.
     */
    @NonNull
    public final String getThumbnailUrl() {
        String str = this.thumbnailUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
        throw null;
    }

    /**
     * Throws the same way until setPhotoType has supplied the item.
     */
    @NonNull
    public final EditBackgroundItem getPhotoType() {
        EditBackgroundItem editBackgroundItem = this.photoType;
        if (editBackgroundItem != null) {
            return editBackgroundItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoType");
        throw null;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setPhotoUrl(@NonNull String str) {
        // Rejects null at runtime, so the field stays null only until the first call.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.photoUrl = str;
    }

    public final void setThumbnailUrl(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.thumbnailUrl = str;
    }

    public final void setPhotoType(@NonNull EditBackgroundItem editBackgroundItem) {
        Intrinsics.checkNotNullParameter(editBackgroundItem, "<set-?>");
        this.photoType = editBackgroundItem;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Only stores the listener; unlike ColorItemView.setClickListener, it does not register the
     * listener on the card here.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
