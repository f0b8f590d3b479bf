/*
 * Frame layout for one adjustment menu entry that inflates its binding into itself and stores a
 * title, icon, selected state and click listener. Setting these fields does not update the
 * inflated views. AdjustItemViewModel.handlePostBind later reads them and applies them to the
 * binding.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.AdjustmentItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustItemView extends FrameLayout {

    public String title;

    public boolean itemSelected;

    public View.OnClickListener clickListener;

    public final AdjustmentItemBinding binding;

    /**
     * Starts at -1, and handlePostBind sets an image only for values above 0, so an unset icon
     * leaves the inflated image untouched.
     */
    public int icon;

    public AdjustItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = AdjustmentItemBinding.inflate(LayoutInflater.from(context), this);
        this.icon = -1;
    }

    public final AdjustmentItemBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * The title has no default: reading it before setTitle throws an uninitialized-property
     * exception rather than returning null.
     */
    public final String getTitle() {
        String str = this.title;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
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

    /**
     * Rejects null, so once a title is set it stays non-null.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
