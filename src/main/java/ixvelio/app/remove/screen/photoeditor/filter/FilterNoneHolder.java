/*
 * Builds the no-filter card in code: a centred icon with an accessible label, plus an elevation
 * and a corner radius taken from dimension resources.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import ixvelio.app.remove.R;

/** Card for the "no filter" option; FilterItemNoneViewModel puts the stored click listener on it. */
public final class FilterNoneHolder extends CardView {
    /**
     * This public field and setClickListener are the two ways to set it, and neither one attaches
     * it to the card itself.
     */
    public OnClickListener clickListener;

    public FilterNoneHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_adjustment_none);
        icon.setContentDescription(context.getString(R.string.editor_tool_filter_no_filter));
        // Wrap-content size with CENTER gravity keeps the icon at its natural size in the middle
        // of the card.
        addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
    }

    public final void setClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }
}
