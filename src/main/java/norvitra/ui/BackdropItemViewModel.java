/*
 * Epoxy model carrying a cloth item, a selection flag and a click listener for one backdrop cell.
 * Builder-style setters record changes through onMutation, and bind copies the fields onto a
 * BackdropItemView, copying only the changed ones on a rebind. handlePostBind then renders them:
 * selection highlights, check mark, progress bar, a Coil thumbnail load and the click listener.
 * equals and hashCode look only at whether a click listener is set, so swapping one listener for
 * another does not count as a model change.
 */
package norvitra.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.BackdropItemBinding;

import coil.request.ImageRequest;

import coil.ImageLoader;
import coil.Coil;

import ixvelio.app.remove.R;
import ixvelio.app.remove.norvitra.data.ClothItem;

import kotlin.jvm.internal.Intrinsics;

public final class BackdropItemViewModel extends EpoxyModel implements GeneratedModel {
    public ClothItem item;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        BackdropItemView backdropItemView = (BackdropItemView) obj;
        backdropItemView.setClickListener(this.clickListener);
        backdropItemView.setItemSelected(this.itemSelected);
        backdropItemView.setItem(this.item);
    }

    /**
     * Rebind path: when the previous model is of this type, each field is pushed only if it
     * differs, so unchanged cells skip work.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        int i = 0;
        BackdropItemView backdropItemView = (BackdropItemView) obj;
        if (!(previouslyBoundModel instanceof BackdropItemViewModel)) {
            backdropItemView.setClickListener(this.clickListener);
            backdropItemView.setItemSelected(this.itemSelected);
            backdropItemView.setItem(this.item);
            return;
        }
        BackdropItemViewModel backdropItemViewModel = (BackdropItemViewModel) previouslyBoundModel;
        // Compares only null-ness, so replacing one non-null listener with another leaves the
        // view's listener as it was, matching equals.
        if (((this.clickListener == null) ? 0 : 1) != ((backdropItemViewModel.clickListener == null) ? 0 : 1)) {
            backdropItemView.setClickListener(this.clickListener);
        }
        boolean z = this.itemSelected;
        if (z != backdropItemViewModel.itemSelected) {
            backdropItemView.setItemSelected(z);
        }
        // i becomes 1 when the items differ, including the case where one is null and the other is
        // not; two nulls leave it 0.
        ClothItem clothItem = this.item;
        if (clothItem != null) {
            i = !clothItem.equals(backdropItemViewModel.item) ? 1 : 0;
        } else if (backdropItemViewModel.item != null) {
            i = 1;
        }
        if (i != 0) {
            backdropItemView.setItem(this.item);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        BackdropItemView backdropItemView = new BackdropItemView(viewGroup.getContext());
        // Wrap-content (-2) in both directions.
        backdropItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return backdropItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackdropItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BackdropItemViewModel backdropItemViewModel = (BackdropItemViewModel) obj;
        backdropItemViewModel.getClass();
        ClothItem clothItem = this.item;
        if (clothItem == null ? backdropItemViewModel.item != null : !clothItem.equals(backdropItemViewModel.item)) {
            return false;
        }
        // The listener is compared by null-ness only, consistent with hashCode.
        return this.itemSelected == backdropItemViewModel.itemSelected && ((this.clickListener == null) ? 0 : 1) == ((backdropItemViewModel.clickListener != null ? 1 : 0));
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which in Epoxy's signature is the total span count, so each
        // cell spans a full row of a grid.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        BackdropItemView backdropItemView = (BackdropItemView) obj;
        // Fails if a setter ran during bind, because onMutation would have changed the model after
        // it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        BackdropItemBinding backdropItemBinding = backdropItemView.binding;
        backdropItemBinding.container.setSelected(backdropItemView.itemSelected);
        ShapeableImageView shapeableImageView = backdropItemBinding.icon;
        shapeableImageView.setSelected(backdropItemView.itemSelected);
        View view = backdropItemBinding.icCheck;
        Intrinsics.checkNotNullExpressionValue(view, "icCheck");
        // The check mark is VISIBLE (0) when selected and GONE (8) otherwise.
        view.setVisibility(backdropItemView.itemSelected ? 0 : 8);
        backdropItemBinding.viewOverlay.setSelected(backdropItemView.itemSelected);
        View progressBar = backdropItemBinding.loadingProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgress");
        // Shown on every bind before any load starts; ClothImageCallback receives the request's
        // events for this view.
        progressBar.setVisibility(0);
        ClothItem clothItem = backdropItemView.item;
        // With no item no request is made, so the progress bar stays visible and the icon keeps
        // whatever it last showed.
        if (clothItem != null) {
            String thumbnailUrl;
            Uri uri;
            if (clothItem != null && (thumbnailUrl = clothItem.getThumbnailUrl()) != null) {
                // A null thumbnail URL gives null data; the request is still sent with the
                // placeholder set.
                uri = Uri.parse(thumbnailUrl);
            } else {
                uri = null;
            }
            ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
            imageRequestBuilder.data(uri);
            imageRequestBuilder.target(shapeableImageView);
            imageRequestBuilder.placeholder(R.drawable.ic_silverai_place_holder);
            imageRequestBuilder.listener(new ClothImageCallback(backdropItemView, 0));
            imageLoader.enqueue(imageRequestBuilder.build());
        }
        // Set last, on the container rather than on this view, so taps anywhere in the cell reach
        // the listener.
        backdropItemBinding.container.setOnClickListener(backdropItemView.clickListener);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        BackdropItemView backdropItemView = (BackdropItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hashCode = super.hashCode();
        ClothItem clothItem = this.item;
        // Mixes the superclass hash with the item hash, the selection flag and listener presence,
        // which are the same fields equals compares.
        return (((((hashCode * 28629151) + (clothItem != null ? clothItem.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "BackdropItemViewModel_{item_ClothItem=" + this.item + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Drops the view's stored listener so a recycled view does not keep this model's listener.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((BackdropItemView) obj).setClickListener(null);
    }

    public final BackdropItemViewModel item(ClothItem item) {
        // onMutation lets Epoxy detect changes made after the model was added to a controller; the
        // bind-time validations report them.
        onMutation();
        this.item = item;
        return this;
    }

    public final BackdropItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final BackdropItemViewModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
