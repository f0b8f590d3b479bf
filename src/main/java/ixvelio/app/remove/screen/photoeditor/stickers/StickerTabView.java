/*
 * A sticker-menu tab cell that inflates its layout into itself and binds its image and indicator
 * children. It then holds the tab, click listener and selection flag that a binder sets before the
 * cell is used.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.GraphicSubMenuBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTabView extends ConstraintLayout {
    public final GraphicSubMenuBinding binding;
    public View.OnClickListener clickListener;
    public StickerTab item;
    public boolean itemSelected;

    public StickerTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_tab_item_view, this);
        // Starts as the image id so the exception below names whichever required child was missing
        // first.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            View viewForIndicatorView = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.indicator);
            if (viewForIndicatorView != null) {
                this.binding = new GraphicSubMenuBinding(this, imageView, viewForIndicatorView);
                return;
            }
            // Reached only when the image was found but the indicator was not, so the error names
            // the indicator.
            missingId = R.id.indicator;
        }
        // A layout missing either child fails here during construction, so the binding is never
        // left unset.
        throw new NullPointerException("Missing required view with ID: " + getResources().getResourceName(missingId));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final StickerTab getItem() {
        StickerTab stickerTab = this.item;
        if (stickerTab != null) {
            return stickerTab;
        }
        // The field starts as null, so reading the tab before setItem throws an
        // uninitialized-property exception.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StickerTab stickerTab) {
        Intrinsics.checkNotNullParameter(stickerTab, "<set-?>");
        this.item = stickerTab;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
