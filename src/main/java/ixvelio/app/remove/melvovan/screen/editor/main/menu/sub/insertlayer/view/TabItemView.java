/*
 * Tab cell for the insert-layer menu that inflates its layout, binds the icon, indicator and title
 * children, and stores the item, selection flag and click listener handed to it. The setters only
 * store values; TabItemViewModel.handlePostBind reads them back and draws the icon, title,
 * indicator and selection state, so changing a field here shows nothing until that runs.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ThumbnailItemBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class TabItemView extends ConstraintLayout {
    public View.OnClickListener clickListener;
    /**
     * Stays null until setItem is called and is read through getItem, which throws rather than
     * return null.
     */
    public InsertLayerTab item;
    public boolean itemSelected;
    public final ThumbnailItemBinding binding;

    public TabItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_insert_item_tab, this);
        // Holds the ID being looked up so the exception names the missing child; if the indicator
        // is absent, i is R.id.indicator when the exception is thrown.
        int i = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            i = R.id.indicator;
            View indicatorView = ViewBindings.findChildViewById(this, R.id.indicator);
            if (indicatorView != null) {
                i = R.id.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.tv_title);
                if (textView != null) {
                    this.binding = new ThumbnailItemBinding(this, imageView, indicatorView, textView, 8);
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final InsertLayerTab getItem() {
        InsertLayerTab item = this.item;
        if (item != null) {
            return item;
        }
        // Throws UninitializedPropertyAccessException naming "item", so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(InsertLayerTab insertLayerTab) {
        // Null is rejected, so once set the item can be replaced but never cleared.
        Intrinsics.checkNotNullParameter(insertLayerTab, "<set-?>");
        this.item = insertLayerTab;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
