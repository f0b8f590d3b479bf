/*
 * A sticker cell that inflates its layout into itself and binds its single image view. It holds
 * the sticker and the click listener that a model sets before the cell is shown.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import binding.BannerBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerItemView extends FrameLayout {
    public final BannerBinding binding;
    public View.OnClickListener clickListener;
    public StickerItem item;

    public StickerItemView(Context context) {
        // The only constructor passes a null attribute set and takes just a context, so this view
        // can be created in code but not inflated from XML.
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_item_view, this);
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            this.binding = new BannerBinding(this, imageView, 4);
            return;
        }
        // A layout without the image view fails at construction, and the message names the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: "
                + getResources().getResourceName(R.id.image_view));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final StickerItem getItem() {
        StickerItem stickerItem = this.item;
        if (stickerItem != null) {
            return stickerItem;
        }
        // The item has no default, so reading it before setItem throws.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StickerItem stickerItem) {
        Intrinsics.checkNotNullParameter(stickerItem, "<set-?>");
        this.item = stickerItem;
    }
}
