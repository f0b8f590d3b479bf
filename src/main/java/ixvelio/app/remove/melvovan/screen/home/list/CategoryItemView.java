/*
 * Frame view for a category cell that inflates a layout with one title text view and keeps the
 * title, selected flag and click listener as plain fields. Its setters only store values, which
 * CategoryItemModel's handlePostBind later writes into the binding.
 */
package ixvelio.app.remove.melvovan.screen.home.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.TextItemBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemView extends FrameLayout {

    public String title;
    public boolean itemSelected;
    public final TextItemBinding binding;
    public View.OnClickListener clickListener;


    public CategoryItemView(Context context) {
        super(context, null);

        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates into this view, so the layout's children are found under it below.
        LayoutInflater.from(context).inflate(R.layout.all_template_category_item_view, this);
        TextView titleView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
        if (titleView == null) {
            // Fails at construction, naming the resource, if the layout lacks the title view.
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.title)));
        }

        this.binding = new TextItemBinding(this, titleView, 2);
        // Starts empty so getTitle never returns null before the first setTitle.
        this.title = "";
        setBackgroundResource(R.drawable.bg_editor_sub_menu_category);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }


    public final String getTitle() {
        return this.title;
    }


    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }


    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }


    public final void setTitle(String str) {
        // Kotlin null check: a null title throws instead of being stored.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }
}
