/*
 * Describes one category entry for an Epoxy list, shown by CollectionCategoryView. It holds a
 * title, a URL, a selected flag and a click listener, which are set through chained setters that
 * call onMutation first. bind copies these values into the view's fields, and when the previous
 * model was of the same type it copies only the ones that changed. handlePostBind then applies the
 * view's fields: it loads the URL into the icon with Coil, sets the caption and selected state,
 * and attaches the listener. equals, hashCode and the diffing bind compare the listener only by
 * whether one is present.
 */
package melvovan.collection;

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

import coil.request.ImageRequest;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;
import coil.Coil;

public final class CollectionCategoryItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Null until clickListener() is given a non-null listener.
     */
    public WrappedEpoxyModelClickListener clickListener = null;
    public boolean itemSelected = false;
    /**
     * Only bit 0 is read here. title() sets it and addTo checks it.
     */
    public final BitSet requiredFlags = new BitSet(4);
    public String title;
    public String url = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(Object obj) {
        CollectionCategoryView collectionCategoryView = (CollectionCategoryView) obj;
        collectionCategoryView.setClickListener(this.clickListener);
        collectionCategoryView.setItemSelected(this.itemSelected);
        collectionCategoryView.setTitle(this.title);
        collectionCategoryView.setUrl(this.url);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        CollectionCategoryView collectionCategoryView = (CollectionCategoryView) obj;
        if (!(previouslyBoundModel instanceof CollectionCategoryItemModel)) {
            collectionCategoryView.setClickListener(this.clickListener);
            collectionCategoryView.setItemSelected(this.itemSelected);
            collectionCategoryView.setTitle(this.title);
            collectionCategoryView.setUrl(this.url);
        } else {
            // Only push the properties that differ from the previously bound model
            CollectionCategoryItemModel previousModel = (CollectionCategoryItemModel) previouslyBoundModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            // Only null versus non-null is compared, as in equals. A different non-null listener
            // replacing an earlier non-null one is therefore not pushed here.
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                collectionCategoryView.setClickListener(clickListener);
            }
            boolean itemSelected = this.itemSelected;
            if (itemSelected != previousModel.itemSelected) {
                collectionCategoryView.setItemSelected(itemSelected);
            }
            String title = this.title;
            if (title == null ? previousModel.title != null : !title.equals(previousModel.title)) {
                // The view's setTitle rejects null, so the title must be non-null whenever it is
                // pushed.
                collectionCategoryView.setTitle(this.title);
            }
            String url = this.url;
            String previousUrl = previousModel.url;
            if (url == null ? previousUrl != null : !url.equals(previousUrl)) {
                collectionCategoryView.setUrl(this.url);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        CollectionCategoryView collectionCategoryView = new CollectionCategoryView(viewGroup.getContext());
        // -2 is WRAP_CONTENT in both directions, so the item sizes itself to its content.
        collectionCategoryView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return collectionCategoryView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CollectionCategoryItemModel) || !super.equals(obj)) {
            return false;
        }
        CollectionCategoryItemModel collectionCategoryItemModel = (CollectionCategoryItemModel) obj;
        collectionCategoryItemModel.getClass();
        String str = this.title;
        if (str == null ? collectionCategoryItemModel.title != null : !str.equals(collectionCategoryItemModel.title)) {
            return false;
        }
        String str2 = this.url;
        if (str2 == null ? collectionCategoryItemModel.url != null : !str2.equals(collectionCategoryItemModel.url)) {
            return false;
        }
        if (this.itemSelected != collectionCategoryItemModel.itemSelected) {
            return false;
        }
        if ((this.clickListener == null) != (collectionCategoryItemModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        CollectionCategoryView collectionCategoryView = (CollectionCategoryView) obj;
        // This throws if the model was mutated while bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        AvatarItemBinding avatarItemBinding = collectionCategoryView.binding;
        ShapeableImageView shapeableImageView = avatarItemBinding.avatarView;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "icon");
        String str = collectionCategoryView.url;
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        // The URL may be null here. The request still sets the placeholder drawable.
        imageRequestBuilder.data(str);
        imageRequestBuilder.target(shapeableImageView);
        imageRequestBuilder.placeholder(R.drawable.ic_ixvelio_place_holder);
        imageLoader.enqueue(imageRequestBuilder.build());
        avatarItemBinding.captionView.setText(collectionCategoryView.getTitle());
        boolean selected = collectionCategoryView.itemSelected;
        avatarItemBinding.rootView.setSelected(selected);
        // The view's stored listener is attached. A null listener detaches any earlier one.
        collectionCategoryView.setOnClickListener(collectionCategoryView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        CollectionCategoryView collectionCategoryView = (CollectionCategoryView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // The super hash is mixed in first. Then title, url, the selected flag and listener
        // presence are folded in with the usual 31 multiplier, and null strings count as 0.
        int hashCode = (((super.hashCode() * 28629151) + 0) * 31) + 0;
        String str = this.title;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.url;
        return ((((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "CollectionCategoryItemViewModel_{title_String=" + this.title + ", url_String=" + this.url + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        ((CollectionCategoryView) obj).setClickListener((View.OnClickListener) null);
    }

    @Override
    public final CollectionCategoryItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * onMutation runs before the assignment so Epoxy can check the change against the model's
     * added state.
     */
    public final CollectionCategoryItemModel title(String title) {
        this.requiredFlags.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public final CollectionCategoryItemModel url(String url) {
        onMutation();
        this.url = url;
        return this;
    }

    public final CollectionCategoryItemModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final CollectionCategoryItemModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
        onMutation();
        // The listener is wrapped so Epoxy's wrapper is what the view receives; null stays null.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }
}
