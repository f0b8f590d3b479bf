/*
 * Describes one selectable style tile in an Epoxy list. The controller adds the model, Epoxy
 * creates a LayerItemHolder, and bindHolder loads the thumbnail through Coil, sets the label and
 * switches the tile between its selected and unselected look. The four public fields are the
 * model's whole state. equals and hashCode are built from them, and the pre- and post-bind hooks
 * check that this state did not change after the model was added. label must be set before
 * binding, or bindHolder throws.
 */
package app.editor.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.reflect.KProperty;
import androidx.core.content.ContextCompat;
import com.airbnb.epoxy.EpoxyController;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;


import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import ixvelio.app.remove.R;





public final class RestyleViewModel extends EpoxyModelWithHolder implements GeneratedModel {
    /**
     * Required at bind time: when it is null, bindHolder throws an uninitialized-property
     * exception after the thumbnail request has already been queued.
     */
    public CharSequence label;
    /**
     * Only whether a listener is present takes part in equals and hashCode, so replacing one
     * non-null listener with another does not make two models differ.
     */
    public View.OnClickListener clickListener = null;
    /**
     * Passed unchanged as the data of the image request in bindHolder.
     */
    public String styleThumbnail = null;
    public boolean selected = false;

    @Override
    public final void bind(EpoxyHolder holder) {
        // Both bind overloads lead here; the cast holds because createNewHolder is the only place
        // this model creates holders.
        bindHolder((LayerItemHolder) holder);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model with Epoxy's debug validation, which handlePreBind and handlePostBind
        // later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new LayerItemHolder();
    }

    @Override
    public final void bind(Object obj) {
        bindHolder((LayerItemHolder) obj);
    }

    public final void bindHolder(LayerItemHolder layerItemHolder) {
        Intrinsics.checkNotNullParameter(layerItemHolder, "holder");
        ShapeableImageView thumbnail = layerItemHolder.getThumbnail();
        String str = this.styleThumbnail;
        CardView container = layerItemHolder.getContainer();
        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Derives a loader from the app-wide Coil loader so it can carry its own placeholder; a
        // new loader is built on every bind.
        ImageLoader.Builder imageLoaderBuilder = Coil.imageLoader(context).newBuilder();
        // mutate() gives this placeholder its own drawable state, so it does not share that state
        // with other uses of the same resource.
        imageLoaderBuilder.placeholder(ContextCompat.getDrawable(context, R.drawable.anime).mutate());
        ImageLoader imageLoader = imageLoaderBuilder.build();
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(thumbnail.getContext());
        imageRequestBuilder.data(str);
        imageRequestBuilder.target(thumbnail);
        imageLoader.enqueue(imageRequestBuilder.build());
        TextView labelView = layerItemHolder.getLabel();
        CharSequence charSequence = this.label;
        if (charSequence != null) {
            labelView.setText(charSequence);
            // The highlight background and the tick icon always switch together; GONE removes them
            // from layout rather than only hiding them.
            layerItemHolder.getSelectedBackground().setVisibility(this.selected ? View.VISIBLE : View.GONE);
            layerItemHolder.getTickIcon().setVisibility(this.selected ? View.VISIBLE : View.GONE);
            if (this.selected) {
                // -1 is the ARGB int for opaque white; the unselected branch below uses 0, a fully
                // transparent background.
                layerItemHolder.getLabel().setTextColor(-1);
                layerItemHolder.getLabel().setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.blue_500));
            } else {
                layerItemHolder.getLabel().setTextColor(ContextCompat.getColor(layerItemHolder.getLabel().getContext(), R.color.gray));
                layerItemHolder.getLabel().setBackgroundColor(0);
            }
            // Set on every bind, so a null listener clears any listener left from an earlier model
            // bound to this view.
            container.setOnClickListener(this.clickListener);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("label");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RestyleViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RestyleViewModel restyleViewModel = (RestyleViewModel) obj;
        restyleViewModel.getClass();
        String str = this.styleThumbnail;
        if (str == null ? restyleViewModel.styleThumbnail != null : !str.equals(restyleViewModel.styleThumbnail)) {
            return false;
        }
        CharSequence charSequence = this.label;
        if (charSequence == null ? restyleViewModel.label != null : !charSequence.equals(restyleViewModel.label)) {
            return false;
        }
        if (this.selected != restyleViewModel.selected) {
            return false;
        }
        // Listeners are compared only by presence, which matches hashCode below.
        return (this.clickListener == null) == (restyleViewModel.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_epx_restyle_item;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        LayerItemHolder layerItemHolder = (LayerItemHolder) obj;
        // Runs after bindHolder and fails if the bind itself changed any field that equals
        // compares.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        LayerItemHolder layerItemHolder = (LayerItemHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiply by 31. With every field null or false, the
        // result is super.hashCode() * 28629151 * 29791 (31 cubed), wrapping on int overflow.
        int hashCode = super.hashCode() * 28629151;
        String str = this.styleThumbnail;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        CharSequence charSequence = this.label;
        return ((((hashCode2 + (charSequence != null ? charSequence.hashCode() : 0)) * 31) + (this.selected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "RestyleView_{styleThumbnail=" + this.styleThumbnail + ", label=" + ((Object) this.label) + ", selected=" + this.selected + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        // Does nothing; the next bind overwrites the image, text, colors, visibility and listener
        // set in bindHolder.
        LayerItemHolder layerItemHolder = (LayerItemHolder) obj;
    }
}
