/*
 * A card-styled view for one selectable color option. It inflates its ColorOptionBinding into
 * itself and takes card elevation and corner radius from dimension resources. It exposes plain
 * properties for a click listener, a color string, an icon size in dp and a selection flag. These
 * setters only store values; nothing here redraws the view when they change.
 */
package app.remove.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.ui.binding.ColorOptionBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class ColorOptionView extends CardView {
	public View.OnClickListener clickListener;
	public final ColorOptionBinding binding;
	/**
	 * Stays null until setColor is called. Before that, getColor throws the uninitialized-property
	 * exception.
	 */
	public String color;
	public float iconSizeDp;
	public boolean selected;

	public final View.OnClickListener getClickListener() {
		return clickListener;
	}

	public final String getColor() {
		String str = color;
		if (str != null) {
			return str;
		}
		Intrinsics.throwUninitializedPropertyAccessException("color");
		throw null;
	}

	public final float getIconSizeDp() {
		return iconSizeDp;
	}

	public final void setClickListener(View.OnClickListener onClickListener) {
		clickListener = onClickListener;
	}

	public final void setColor(String str) {
		// A null color is rejected here, so once set, the color can't go back to null.
		Intrinsics.checkNotNullParameter(str, "<set-?>");
		color = str;
	}

	public final void setIconSizeDp(float size) {
		iconSizeDp = size;
	}

	public final boolean getItemSelected() {
		return selected;
	}

	public final void setItemSelected(boolean itemSelected) {
		selected = itemSelected;
	}

	public ColorOptionView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.binding = ColorOptionBinding.inflate(LayoutInflater.from(context), this);
		// The icon size defaults to 40 dp until setIconSizeDp changes it.
		this.iconSizeDp = 40.0f;
		setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
		setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
	}
}
