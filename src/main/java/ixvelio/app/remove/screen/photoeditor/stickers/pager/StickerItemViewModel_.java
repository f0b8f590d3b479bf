/*
 * Epoxy model for one sticker cell. It holds a StickerItem and a click listener and builds a
 * full-width StickerItemView in code. On bind it hands both to the view and loads the sticker
 * image with Glide.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bumptech.glide.Glide;

import ixvelio.app.remove.R;

/** The Epoxy model of one sticker cell, as Epoxy's processor would generate it. */
public final class StickerItemViewModel_ extends EpoxyModel<StickerItemView> {
    private StickerItem item;
    private View.OnClickListener clickListener;

    public StickerItemViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    public StickerItemViewModel_ item(StickerItem item) {
        // Epoxy's mutation check runs before the field is changed, as in each setter.
        onMutation();
        this.item = item;
        return this;
    }

    public StickerItemViewModel_ clickListener(OnModelClickListener<StickerItemViewModel_, StickerItemView> clickListener) {
        onMutation();
        // The wrapper turns a plain view click into a call carrying this model, the view and the
        // clicked position; null clears the listener.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        StickerItemView view = new StickerItemView(parent.getContext());
        // Match-parent width fills the grid cell, and the height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(StickerItemView view) {
        super.bind(view);
        view.setItem(item);
        view.setClickListener(clickListener);
        // Glide shows the placeholder until the item's url loads into the image view.
        Glide.with(view.binding.imageView).load(item.url).placeholder(R.drawable.ic_image_place_holder).into(view.binding.imageView);
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(StickerItemView view) {
        super.unbind(view);
        // Clearing the listener on unbind leaves the recycled view no link to the old item's
        // handler.
        view.setClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /** 0: Epoxy gives the view built in code a view type of its own, by the model's class. */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StickerItemViewModel_) || !super.equals(other)) {
            return false;
        }
        StickerItemViewModel_ that = (StickerItemViewModel_) other;
        // A changed item makes the model differ, so the cell rebinds. The listener counts only by
        // being set or not, so a new lambda on each build does not.
        return (item == null ? that.item == null : item.equals(that.item))
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = 31 * super.hashCode() + (item != null ? item.hashCode() : 0);
        return 31 * result + (clickListener != null ? 1 : 0);
    }
}
