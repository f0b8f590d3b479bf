/*
 * Shows a camera tile in an Epoxy list whose only job is to forward taps: both bind overloads cast
 * the holder to CameraHolder and put clickListener on its root view. CameraHolder.bindView must
 * have stored that root first, otherwise bind throws. The remaining methods feed Epoxy's change
 * checks, with the setter recording a mutation and equals and hashCode covering only whether a
 * listener is set.
 */
package media;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CameraEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {
    /**
     * Wrapped Epoxy listener or null; binding null removes any listener left on a reused view.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void bind(EpoxyHolder holderBase) {
        CameraHolder holder = (CameraHolder) holderBase;
        Intrinsics.checkNotNullParameter(holder, "holder");

        View root = holder.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }

        root.setOnClickListener(this.clickListener);
    }


    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the post-add state that the two validation hooks below compare against.
        this.addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object object) {
        CameraHolder holder = (CameraHolder) object;
        Intrinsics.checkNotNullParameter(holder, "holder");

        View root = holder.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }

        root.setOnClickListener(this.clickListener);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_camera;
    }

    @Override
    public final EpoxyHolder createNewHolder(android.view.ViewParent parent) {
        return new CameraHolder();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
        CameraHolder that = (CameraHolder) holder;
        // Throws with this message if the model changed after it was added but before it was
        // bound.
        this.validateStateHasNotChangedSinceAdded((String) "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        CameraHolder that = (CameraHolder) holder;
        this.validateStateHasNotChangedSinceAdded((String) "The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return (EpoxyModel) this;
    }

    @Override
    public final void unbind(Object holder) {
        CameraHolder that = (CameraHolder) holder;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CameraEpoxyModel)) return false;
        if (!super.equals(other)) return false;
        CameraEpoxyModel that = (CameraEpoxyModel) other;
        {
            // Listener identity is ignored; only presence counts, so any two models that both have
            // a listener are equal.
            if (this.clickListener == null != (that.clickListener == null)) return false;
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // For example, super hash h gives h * 28629151, plus 1 when a listener is set.
        result = 28629151 * result;
        result = result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CameraEpoxyModel_{clickListener=" + this.clickListener + "}" + super.toString();
    }

   // Setters as Epoxy's processor generates them for the controllers.
   public final CameraEpoxyModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
      // Called before the write so Epoxy can flag changes to a model already in a controller.
      onMutation();
      this.clickListener = clickListener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(clickListener);
      return this;
   }
}
