/*
 * Resize option cell that inflates its layout, finds five child views for its binding, and keeps
 * the template, selection flag, click listener and two text fields given to it. Nothing in this
 * class draws those values; code that reads the getters or the binding has to apply them. The
 * setters for gridCol and item reject null, while maxDimension and clickListener accept it.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ClothItemBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.template.Template;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeItemView extends ConstraintLayout {
    public View.OnClickListener clickListener;
    /**
     * Becomes an empty string once the constructor succeeds, and setGridCol keeps it from ever
     * being null afterwards.
     */
    public String gridCol;
    /**
     * Null until setItem is called; getItem throws instead of returning null.
     */
    public Template item;
    /**
     * Has no initial value, so it is null until setMaxDimension, which also accepts null.
     */
    public String maxDimension;
    public boolean itemSelected;
    public final ClothItemBinding binding;

    public ResizeItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layer_resize_item_view, this);
        // Tracks the ID being looked up so the exception names the missing child; if the title is
        // absent, i is R.id.title when the exception is thrown.
        int i = R.id.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(this, R.id.container);
        if (constraintLayout != null) {
            i = R.id.preview_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, R.id.preview_container);
            if (frameLayout != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                if (textView != null) {
                    i = R.id.view_original;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.view_original);
                    if (imageView != null) {
                        i = R.id.view_thumbnail;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, R.id.view_thumbnail);
                        if (imageView2 != null) {
                            // Reached only when all five lookups succeed in the order container,
                            // preview container, title, original image, thumbnail, which is also
                            // the argument order after the root.
                            this.binding = new ClothItemBinding(this, constraintLayout, frameLayout, textView, imageView, imageView2);
                            this.gridCol = "";
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
                    }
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

    public final String getGridCol() {
        return this.gridCol;
    }

    public final Template getItem() {
        Template template = this.item;
        if (template != null) {
            return template;
        }
        // Throws UninitializedPropertyAccessException naming "item", so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final boolean getItemSelected() {
        return this.itemSelected;
    }

    public final String getMaxDimension() {
        return this.maxDimension;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setGridCol(String gridCol) {
        // Null is rejected here, so the field holds either the initial empty string or a value
        // passed in.
        Intrinsics.checkNotNullParameter(gridCol, "<set-?>");
        this.gridCol = gridCol;
    }

    public final void setItem(Template template) {
        Intrinsics.checkNotNullParameter(template, "<set-?>");
        this.item = template;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setMaxDimension(String maxDimension) {
        // There is no null check here, unlike setGridCol, so getMaxDimension may return null.
        this.maxDimension = maxDimension;
    }
}
