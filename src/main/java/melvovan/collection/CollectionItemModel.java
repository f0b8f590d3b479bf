/*
 * Describes one image tile in a collection list for Epoxy, shown by CollectionItemView. It holds a
 * URL, a pro flag and a click listener, which are set through chained setters that call onMutation
 * first. bind copies these values into the view's fields, and when the previous model was of the
 * same type it copies only the ones that changed. handlePostBind then loads the URL into the image
 * with Coil, shows or hides the pro badge, and attaches the listener. addTo refuses a model whose
 * url() was never called.
 */
package melvovan.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.GraphicSubMenuBinding;

import java.util.BitSet;

import coil.request.ImageRequest;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;
import coil.Coil;

public final class CollectionItemModel extends EpoxyModel implements GeneratedModel {
    public WrappedEpoxyModelClickListener clickListener = null;
    /**
     * Only bit 0 is read here. url() sets it and addTo checks it.
     */
    public final BitSet requiredFlags = new BitSet(3);
    public boolean requirePro = false;
    public String url;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setUrl");
        }
    }

    @Override
    public final void bind(Object obj) {
        CollectionItemView collectionItemView = (CollectionItemView) obj;
        collectionItemView.setRequirePro(this.requirePro);
        collectionItemView.setClickListener(this.clickListener);
        collectionItemView.setUrl(this.url);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        CollectionItemView collectionItemView = (CollectionItemView) obj;
        if (!(previouslyBoundModel instanceof CollectionItemModel)) {
            collectionItemView.setRequirePro(this.requirePro);
            collectionItemView.setClickListener(this.clickListener);
            collectionItemView.setUrl(this.url);
        } else {
            // Only push the properties that differ from the previously bound model
            CollectionItemModel previousModel = (CollectionItemModel) previouslyBoundModel;
            boolean requirePro = this.requirePro;
            if (requirePro != previousModel.requirePro) {
                collectionItemView.setRequirePro(requirePro);
            }
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            // Only listener presence is compared, as in equals. A new non-null listener replacing
            // an earlier one is not pushed here.
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                collectionItemView.setClickListener(clickListener);
            }
            String url = this.url;
            String previousUrl = previousModel.url;
            if (url == null ? previousUrl != null : !url.equals(previousUrl)) {
                // The view's setUrl rejects null, so the URL must be non-null when it is pushed.
                collectionItemView.setUrl(this.url);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        CollectionItemView collectionItemView = new CollectionItemView(context, null);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so each tile spans the parent's
        // width.
        collectionItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return collectionItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CollectionItemModel) || !super.equals(obj)) {
            return false;
        }
        CollectionItemModel collectionItemModel = (CollectionItemModel) obj;
        collectionItemModel.getClass();
        String str = this.url;
        if (str == null ? collectionItemModel.url != null : !str.equals(collectionItemModel.url)) {
            return false;
        }
        if (this.requirePro != collectionItemModel.requirePro) {
            return false;
        }
        if ((this.clickListener == null) != (collectionItemModel.clickListener == null)) {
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
        // The item spans every column, so in a grid each tile takes a full row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        CollectionItemView collectionItemView = (CollectionItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        GraphicSubMenuBinding graphicSubMenuBinding = collectionItemView.binding;
        // The binding field cast to ShapeableImageView is the one that receives the loaded image.
        ShapeableImageView shapeableImageView = (ShapeableImageView) graphicSubMenuBinding.categoryList;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "image");
        String imageUrl = collectionItemView.getUrl();
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        imageRequestBuilder.data(imageUrl);
        imageRequestBuilder.target(shapeableImageView);
        imageRequestBuilder.placeholder(R.drawable.ic_image_place_holder);
        imageLoader.enqueue(imageRequestBuilder.build());
        ImageView imageView = (ImageView) graphicSubMenuBinding.itemList;
        Intrinsics.checkNotNullExpressionValue(imageView, "imPro");
        // 0 is VISIBLE and 8 is GONE, so tiles that are not pro leave no empty space for the
        // badge.
        imageView.setVisibility(collectionItemView.requirePro ? 0 : 8);
        collectionItemView.setOnClickListener(collectionItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        CollectionItemView collectionItemView = (CollectionItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // The chain mixes the super hash with url, requirePro and listener presence using the 31
        // multiplier, and a null url counts as 0.
        int hashCode = (((super.hashCode() * 28629151) + 0) * 31) + 0;
        String str = this.url;
        return ((((hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.requirePro ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "CollectionItemViewModel_{url_String=" + this.url + ", requirePro_Boolean=" + this.requirePro + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        ((CollectionItemView) obj).setClickListener((View.OnClickListener) null);
    }

    @Override
    public final CollectionItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final CollectionItemModel url(String url) {
        // The required flag is set before onMutation and the assignment, so a null URL still
        // satisfies addTo.
        this.requiredFlags.set(0);
        onMutation();
        this.url = url;
        return this;
    }

    public final CollectionItemModel requirePro(boolean requirePro) {
        onMutation();
        this.requirePro = requirePro;
        return this;
    }

    public final CollectionItemModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
        onMutation();
        // A null listener stays null; a non-null one is wrapped for Epoxy.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }
}
