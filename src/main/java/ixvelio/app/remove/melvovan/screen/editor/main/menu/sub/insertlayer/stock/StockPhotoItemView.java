/*
 * Shows one stock photo as a list cell. The constructor inflates its layout into this view and
 * binds the image and title children into an AvatarItemBinding, and it throws if either child is
 * absent. It only stores the item and the click listener. StockPhotoItemViewModel sets them in
 * bind and reads them back in handlePostBind to show the user's name, load the preview and attach
 * the click, so setItem must come before getItem.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.AvatarItemBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem;

import kotlin.jvm.internal.Intrinsics;

public final class StockPhotoItemView extends ConstraintLayout {
    public final AvatarItemBinding binding;
    public View.OnClickListener clickListener;
    public StockPhotoItem item;

    public StockPhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stock_photo_item_view, this);
        // id follows the lookup in progress, so the exception names R.id.image when the image is
        // missing and R.id.tv_title when only the title is missing.
        int id = R.id.image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image);
        if (shapeableImageView != null) {
            id = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.tv_title);
            if (textView != null) {
                this.binding = new AvatarItemBinding(this, shapeableImageView, textView);
                return;
            }
        }
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final StockPhotoItem getItem() {
        StockPhotoItem stockPhotoItem = this.item;
        if (stockPhotoItem != null) {
            return stockPhotoItem;
        }
        // Throws while item is unset, so the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setItem(StockPhotoItem stockPhotoItem) {
        // Rejects null with an exception, which keeps item non-null after the first assignment.
        Intrinsics.checkNotNullParameter(stockPhotoItem, "<set-?>");
        this.item = stockPhotoItem;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Held here until handlePostBind hands it to setOnClickListener; unbind resets it to null.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
