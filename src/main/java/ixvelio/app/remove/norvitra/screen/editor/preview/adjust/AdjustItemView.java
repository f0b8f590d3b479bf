/*
 * Custom item view for the adjustment menu: it inflates its layout, keeps the icon view and root
 * in an ImageBadgeBinding, and stores an icon resource, title, selection flag and click listener.
 * Its setters only record values; AdjustItemViewModel.handlePostBind later reads the icon,
 * selection and listener and applies them to the bound views.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ImageBadgeBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustItemView extends FrameLayout {
    public View.OnClickListener clickListener;

    public final ImageBadgeBinding binding;
    public int icon;
    public boolean itemSelected;

    public String title;

    public AdjustItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching to this view, so it can be added explicitly as a child on the
        // next line.
        View inflate = LayoutInflater.from(context).inflate(R.layout.passport_maker_editor_adjustment_item_view, this, false);
        addView(inflate);
        int iconId = R.id.icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
        // Fails fast, naming the resource, if the layout lacks the icon view.
        if (appCompatImageView == null) {
            String resourceName = inflate.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new ImageBadgeBinding(appCompatImageView, (ConstraintLayout) inflate);
        // -1 marks no icon; handlePostBind only sets an image for values above 0.
        this.icon = -1;
    }

    public final ImageBadgeBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * Throws Kotlin's uninitialized-property exception if setTitle was never called.
     */
    public final String getTitle() {
        String title = this.title;
        if (title != null) {
            return title;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        // Unreachable, since the previous call always throws; it only ends the method for the
        // compiler.
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
