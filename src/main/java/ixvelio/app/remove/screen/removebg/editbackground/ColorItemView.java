/*
 * Defines a card that shows one color swatch, inflating its layout into itself and binding an
 * image view and two selection views. It holds the color string, its ColorType, a selected flag
 * and a click listener, which ColorItemViewModel pushes in on bind.
 * ColorItemViewModel.handlePostBind then reads these fields and the binding to paint the swatch
 * and show or hide the selection views.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import databinding.SelectableItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class ColorItemView extends CardView {
    /**
     * Set only when all three child views are found, since the constructor throws otherwise;
     * ColorItemViewModel reads it after each bind.
     */
    public final SelectableItemBinding binding;
    public String color;
    public ColorType colorType;
    public View.OnClickListener clickListener;
    /**
     * Only stored here; ColorItemViewModel.handlePostBind turns it into the visibility of both
     * selection views.
     */
    public boolean itemSelected;

    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as root attaches the layout's children to the card itself, so
        // the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this);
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
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        // For example, if image_view is found but selected_bg1 is not, missingId holds
        // selected_bg1 and the message names that resource.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the value from setColor; reading it before any set throws
     * UninitializedPropertyAccessException, so the final throw null is never reached.
     */
    @NonNull
    public final String getColor() {
        String str = this.color;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("color");
        throw null;
    }

    /**
     * Like getColor, this throws if setColorType has not been called yet.
     */
    @NonNull
    public final ColorType getColorType() {
        ColorType colorType = this.colorType;
        if (colorType != null) {
            return colorType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("colorType");
        throw null;
    }

    @Nullable
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setColor(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setColorType(@NonNull ColorType colorType) {
        Intrinsics.checkNotNullParameter(colorType, "<set-?>");
        this.colorType = colorType;
    }

    /**
     * Keeps the listener in the field and registers it on the card; passing null clears both,
     * which is what unbind relies on.
     */
    public final void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        setOnClickListener(onClickListener);
    }
}
