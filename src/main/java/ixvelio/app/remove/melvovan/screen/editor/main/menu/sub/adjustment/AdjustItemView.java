/*
 * Holds the inflated adjustment-item layout along with the title, icon, selected state and click
 * listener that AdjustItemViewModel sets on it. The view only stores these values;
 * AdjustItemViewModel.handlePostBind reads them back and applies them to the layout.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.AdjustmentItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustItemView extends FrameLayout {

    public final AdjustmentItemBinding binding;
    public String title;
    public int icon;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public AdjustItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument inflate attaches the layout's views directly to this frame.
        this.binding = AdjustmentItemBinding.inflate(LayoutInflater.from(context), this);
        // Starts at -1 so an icon that was never set is not applied, since only positive values
        // are used as drawables.
        this.icon = -1;
    }

    public final AdjustmentItemBinding getBinding() {
        return this.binding;
    }

    public final String getTitle() {
        String title = this.title;
        if (title != null) {
            return title;
        }
        // Reading the title before setTitle has run throws instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setTitle(String s) {
        // Rejects null, so once set the title is never null.
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.title = s;
    }

    public final void setIcon(int i) {
        this.icon = i;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
