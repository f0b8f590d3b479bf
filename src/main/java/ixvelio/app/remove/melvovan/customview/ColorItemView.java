/*
 * A card-styled item view that inflates its color item layout into itself and stores the values a
 * caller sets: a color string, an icon size in dp, a selected flag and a click listener. The
 * setters here only store these values and nothing applies them to the layout, so callers read
 * them back through the getters or the public fields.
 */
package ixvelio.app.remove.melvovan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import bindings.ColorItemBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class ColorItemView extends CardView {
    public View.OnClickListener clickListener;

    public final ColorItemBinding binding;

    public String color;

    public float iconSizeDp;

    public boolean itemSelected;

    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing true attaches the inflated layout to this card as its child, so no separate
        // addView call is needed.
        this.binding = ColorItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The icon size stays at 40 dp until setIconSizeDp changes it.
        this.iconSizeDp = 40.0F;
        // Elevation and corner radius are read as whole pixels and cast to float, because CardView
        // takes both values in pixels.
        setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
        setRadius((float) getResources().getDimensionPixelSize(R.dimen.margin_3));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getColor() {
        String backgroundColor = this.color;
        // color has no default. Reading it before setColor throws
        // UninitializedPropertyAccessException naming color, and setColor rejects null, so once
        // set it stays non-null.
        if (backgroundColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("color");
            throw null;
        }
        return backgroundColor;
    }

    public final float getIconSizeDp() {
        return this.iconSizeDp;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setColor(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final void setIconSizeDp(float sizeDp) {
        this.iconSizeDp = sizeDp;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }
}
