/*
 * Renders a placeholder shown when no image has been chosen, and its upload area takes a click
 * listener. Epoxy creates an EmptyImageHolder and routes both bind overloads to bindEmptyImage.
 * The controller-facing setters for the listener, id and span size return this model so calls can
 * be chained. The listener must be set before addTo, because the state recorded there is checked
 * again before and after each bind.
 */
package app.remove.epoxy;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

/**
 * 未选择图片占位样式
 */
@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class EmptyImageEpoxyModel
        extends EpoxyModelWithHolder
        implements GeneratedModel {

    public View.OnClickListener clickListener;

    @Override
    public final void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        // Stores the add-time state that handlePreBind and handlePostBind compare against.
        addWithDebugValidation(controller);
    }

    // Creates the view holder for this model.
    @NonNull
    @Override
    public final EpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new EmptyImageHolder();
    }

    @NonNull
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    // Holder-typed bind.
    @Override
    public final void bind(@NonNull EpoxyHolder holder) {
        this.bindEmptyImage((EmptyImageHolder) (Object) holder);
    }

    @Override
    public final void bind(@NonNull Object holder) {
        this.bindEmptyImage((EmptyImageHolder) holder);
    }

    // Looks up the upload layout through the holder's first delegated property and attaches
    // clickListener. A null listener leaves the area with no listener.
    public void bindEmptyImage(EmptyImageHolder holder) {
        ((LinearLayout) holder.uploadLayout.getValue(holder, EmptyImageHolder.delegatedProperties[0])).setOnClickListener(clickListener);
    }

    @Override
    public final void handlePostBind(@NonNull Object holder,
                               int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public final void handlePreBind(@NonNull final EpoxyViewHolder eitherModelHolder,
                              final Object holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(@NonNull Object holder) {
        // Nothing to release.
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyImageEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        EmptyImageEpoxyModel that = (EmptyImageEpoxyModel) o;
        // Only null versus non-null is compared, so replacing one listener with another keeps the
        // models equal and Epoxy will not rebind.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EmptyImageEpoxyModel_{" +
                "clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_empty_image_layout;
    }

  // Setters as Epoxy's processor generates them for the controllers.
  public final EmptyImageEpoxyModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
    onMutation();
    // Wrapping turns the model click listener into a View.OnClickListener, and a null argument
    // clears the field.
    this.clickListener = clickListener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(clickListener);
    return this;
  }

  public final EmptyImageEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  // The callback lets the controller choose how many grid spans this placeholder covers. The call
  // goes to the base model, and this model is returned for chaining.
  public final EmptyImageEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }
}
