/*
 * Displays an icon and a caption inflated from a layout, and holds plain fields for the click
 * listener, selected flag, title and url. CollectionCategoryItemModel.bind writes these fields.
 * The setters only store values, and nothing on screen changes until
 * CollectionCategoryItemModel.handlePostBind reads the fields and applies them to the binding's
 * child views. The constructor requires both child views and throws if either is missing.
 */
package melvovan.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.AvatarItemBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionCategoryView extends FrameLayout {
    /**
     * Holds the root, the icon and the caption, which were all found in the constructor.
     */
    public final AvatarItemBinding binding;
    public View.OnClickListener clickListener;
    public boolean itemSelected;
    public String title;
    public String url;

    /**
     * missingId always names the lookup currently being tried. If the icon is found but the title
     * view is not, the thrown message names R.id.title.
     */
    public CollectionCategoryView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // With this view as the root and no attach flag, the inflated children are attached to
        // this FrameLayout directly.
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_item_collection_category, this);
        int missingId = R.id.icon;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.icon);
        if (shapeableImageView != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
            if (textView != null) {
                this.binding = new AvatarItemBinding(this, shapeableImageView, textView);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * The field starts as null, so calling this before setTitle throws an uninitialized-property
     * exception.
     */
    public final String getTitle() {
        String title = this.title;
        if (title != null) {
            return title;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setTitle(String title) {
        // Null is rejected here, which makes a non-null title a precondition for both bind paths.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    /**
     * Null is accepted, and handlePostBind passes it straight to the image request.
     */
    public final void setUrl(String url) {
        this.url = url;
    }
}
