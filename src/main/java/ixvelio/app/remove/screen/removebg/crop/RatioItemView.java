/*
 * A FrameLayout showing one crop ratio choice. The constructor inflates ratio_item_view, binds its
 * icon, icon_layout and title children, and converts 32 dp to pixels once. The ratio, the
 * selection flag and the click listener are plain fields for the caller to set. The setters only
 * store values and touch no view, so whatever sets them must apply them to the layout.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.HomeTemplateEmptyItemBinding;

import ixvelio.app.remove.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class RatioItemView extends FrameLayout {
    public final HomeTemplateEmptyItemBinding binding;
    public View.OnClickListener clickListener;
    public final int iconSizePx;
    public boolean selected;
    public Ratio ratio;

    public RatioItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching, so it takes layout params from this parent, then added
        // explicitly as the only child.
        View view = LayoutInflater.from(context).inflate(R.layout.ratio_item_view, this, false);
        addView(view);
        // id always holds the view being looked up. If a child is missing, the exception names
        // that child, for example icon_layout when icon was found but icon_layout was not.
        int id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            id = R.id.icon_layout;
            FrameLayout iconLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_layout);
            if (iconLayout != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    binding = new HomeTemplateEmptyItemBinding((ConstraintLayout) view, icon, iconLayout, (ConstraintLayout) view, title, 7);
                    // Computed once per view, so a later density change does not update it.
                    iconSizePx = (int) AppUtils.dpToPx(context, 32);
                    return;
                }
            }
        }
        // Reached when any of the three children is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws UninitializedPropertyAccessException if setRatio has not been called yet.
     */
    public final Ratio getRatio() {
        Ratio ratio = this.ratio;
        if (ratio != null) {
            return ratio;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ratio");
        throw null;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setItemSelected(boolean selected) {
        // Only stores the flag. Nothing is redrawn here.
        this.selected = selected;
    }

    public final boolean getItemSelected() {
        return this.selected;
    }

    /** The icon's longer side for a fixed ratio, in pixels. */
    public final int getIconSize() {
        return this.iconSizePx;
    }

    public final void setRatio(Ratio ratio) {
        // Rejects null, which keeps getRatio's uninitialized check meaningful.
        Intrinsics.checkNotNullParameter(ratio, "<set-?>");
        this.ratio = ratio;
    }
}
