/*
 * An Epoxy model that builds a StockCollectionItemView in code and keeps it in step with one
 * StockCollectionItem and an optional click listener. The chained setters item and clickListener
 * call onMutation, and addTo rejects a model whose item was never set. When the model is bound,
 * bind copies the item and the listener onto the view. handlePostBind then reads them back to set
 * the title, enqueue a Coil preview load and attach the listener. equals and hashCode compare the
 * item by value but the listener only by whether it is present, and the diffing bind follows the
 * same rule.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.AvatarItemBinding;

import java.util.BitSet;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;
import coil.Coil;
import coil.ImageLoader;

public final class StockCollectionItemViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * Stays null until item() is called, and addTo fails if item() was never called.
     */
    public StockCollectionItem item;
    // Tracks which attributes were assigned; bit 0 stands for the item.
    public final BitSet setFlags = new BitSet(2);
    /**
     * Wraps the caller's model click listener; null means the cell gets no click handler.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-item check runs after the model is already added, so a missing item still
        // throws while the controller builds its models.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        // Epoxy checks that the model was not altered after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        // This runs after bind, so the view already holds the item and the listener; getItem would
        // throw if bind had not set the item.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        AvatarItemBinding avatarItemBinding = stockCollectionItemView.binding;
        avatarItemBinding.captionView.setText(stockCollectionItemView.getItem().getTitle());
        ShapeableImageView shapeableImageView = avatarItemBinding.avatarView;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "image");
        String previewUrl = stockCollectionItemView.getItem().getPreviewUrl();
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        // The URL loads asynchronously into the image view. The placeholder shows until the image
        // arrives, and then the result fades in.
        imageRequestBuilder.data(previewUrl);
        imageRequestBuilder.target(shapeableImageView);
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.placeholder(R.drawable.ic_image_place_holder);
        imageLoader.enqueue(imageRequestBuilder.build());
        // Applies the listener that bind stored; passing null removes any handler left on a
        // recycled view.
        stockCollectionItemView.setOnClickListener(stockCollectionItemView.getClickListener());
    }

    /**
     * Full bind for a view with no previous model: both fields are copied without any comparison.
     */
    @Override
    public final void bind(Object obj) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        stockCollectionItemView.setClickListener(this.clickListener);
        stockCollectionItemView.setItem(this.item);
    }

    /**
     * Diffing bind: given the previously bound model, it copies only the fields that differ, and
     * it falls back to a full copy when that model is of another type.
     */
    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) obj;
        if (!(epoxyModel instanceof StockCollectionItemViewModel)) {
            stockCollectionItemView.setClickListener(this.clickListener);
            stockCollectionItemView.setItem(this.item);
            return;
        }
        StockCollectionItemViewModel stockCollectionItemViewModel = (StockCollectionItemViewModel) epoxyModel;
        // Listeners are compared only by null-ness, as equals does. For example, old null and new
        // set means the new one is copied; if both are non-null, the view keeps the listener it
        // already has.
        if ((this.clickListener == null) != (stockCollectionItemViewModel.clickListener == null)) {
            stockCollectionItemView.setClickListener(this.clickListener);
        }
        StockCollectionItem stockCollectionItem = this.item;
        StockCollectionItem stockCollectionItem2 = stockCollectionItemViewModel.item;
        // Null-safe comparison: the item is copied when exactly one side is null or when equals
        // reports a difference, and it is skipped when both are null.
        if (stockCollectionItem != null ? !stockCollectionItem.equals(stockCollectionItem2) : stockCollectionItem2 != null) {
            stockCollectionItemView.setItem(this.item);
        }
    }

    /**
     * Only the listener is dropped; the view keeps its last item until the next bind replaces it.
     */
    @Override
    public final void unbind(Object obj) {
        ((StockCollectionItemView) obj).setClickListener(null);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        StockCollectionItemView stockCollectionItemView = new StockCollectionItemView(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each cell spans the list's
        // width.
        stockCollectionItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return stockCollectionItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StockCollectionItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StockCollectionItemViewModel stockCollectionItemViewModel = (StockCollectionItemViewModel) obj;
        stockCollectionItemViewModel.getClass();
        StockCollectionItem stockCollectionItem = this.item;
        if (stockCollectionItem == null ? stockCollectionItemViewModel.item != null : !stockCollectionItem.equals(stockCollectionItemViewModel.item)) {
            return false;
        }
        return (this.clickListener == null) == (stockCollectionItemViewModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // 28629151 == 31^5
        int hashCode = super.hashCode() * 28629151;
        StockCollectionItem stockCollectionItem = this.item;
        // The listener adds only 0 or 1, matching equals. For example, a base hash of 1, a null
        // item and a listener that is set give 28629151*31 + 1 = 887503682.
        return ((hashCode + (stockCollectionItem != null ? stockCollectionItem.hashCode() : 0)) * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid each collection cell fills a whole row.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "StockCollectionItemViewModel_{item_StockCollectionItem=" + this.item + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * These overloads return this type so the setters can be chained.
     */
    public StockCollectionItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /** Sets the item the cell shows; required before the model is added. */
    public StockCollectionItemViewModel item(StockCollectionItem item) {
        // Bit 0 is set even for a null argument, so addTo's check proves that item() was called,
        // not that the item is non-null.
        setFlags.set(0);
        // Runs before the field changes, so Epoxy can reject edits to a model that was already
        // added.
        onMutation();
        this.item = item;
        return this;
    }

    public StockCollectionItemViewModel clickListener(com.airbnb.epoxy.OnModelClickListener<EpoxyModel<?>, StockCollectionItemView> clickListener) {
        onMutation();
        // Each call wraps the listener anew, so repeated calls with the same listener give
        // distinct wrappers; equality only looks at null-ness.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }

    public StockCollectionItemViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }
}
