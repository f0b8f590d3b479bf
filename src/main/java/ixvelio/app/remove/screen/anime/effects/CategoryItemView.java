/*
 * Frame layout that inflates category_item_view into itself and binds the inflated name TextView.
 * It keeps the category name, click listener and enabled and selected flags in fields that the
 * setters simply overwrite.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.TextItemBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemView extends FrameLayout {

    public boolean itemSelected;

    public final TextItemBinding binding;

    public String categoryName;

    public View.OnClickListener clickListener;

    public boolean itemEnabled;

    public CategoryItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.category_item_view, this);
        // findChildViewById returns null when the layout lacks the id, which leads to the
        // NullPointerException below that names the resource.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.name);
        if (textView != null) {
            this.binding = new TextItemBinding(this, textView, 3);
            return;
        }
        String resourceName = getResources().getResourceName(R.id.name);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final String getCategoryName() {
        String categoryName = this.categoryName;
        if (categoryName != null) {
            return categoryName;
        }
        // Throws when the name was never set; the throw null after it is never reached, because
        // this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("categoryName");
        throw null;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setCategoryName(String categoryName) {
        // Null names are rejected here, so once a name is set, getCategoryName returns a non-null
        // value.
        Intrinsics.checkNotNullParameter(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemEnabled(boolean z) {
        this.itemEnabled = z;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
