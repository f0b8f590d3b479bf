/*
 * Describes a camera tile whose whole item view takes a click listener. Epoxy creates a
 * CameraHolder, which keeps the inflated root view, and either bind overload passes it to
 * bindCamera to attach clickListener. Controllers set the listener through the wrapping setter.
 * That setter must run before the model is added, because the state recorded at add time is
 * checked again around each bind.
 */
package app.remove.epoxy;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

/**
 * 相机-模型
 */
public final class CameraEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {

    public View.OnClickListener clickListener;


    // Holder-typed bind.
    @Override
    public final void bind(@NonNull final EpoxyHolder holder) {
        CameraHolder cameraHolder = (CameraHolder) holder;
        bindCamera(cameraHolder);
    }

    @Override
    public final void bind(@NonNull Object holder) {
        bindCamera((CameraHolder) holder);
    }

    /**
     * A null clickListener is still assigned, which clears any listener left on a recycled holder
     * by an earlier model.
     */
    private void bindCamera(CameraHolder holder) {
        holder.root.setOnClickListener(clickListener);
    }


    @Override
    public final void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // Creates the view holder for this model.
    @NonNull
    @Override
    public final EpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new CameraHolder();
    }

    @NonNull
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public final void handlePostBind(@NonNull Object holder,
                               int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public final void handlePreBind(@NonNull final EpoxyViewHolder eitherModelHolder,
                              @SuppressLint("UnknownNullness") final Object holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(@NonNull Object holder) {
        // Nothing to release.
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CameraEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        CameraEpoxyModel that = (CameraEpoxyModel) o;
        // Only whether a listener exists is compared, not the listener itself, so changing it
        // alone does not trigger a rebind.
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
        return "CameraEpoxyModel_{" +
                "clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_camera;
    }

  // Setters as Epoxy's processor generates them for the controllers.
  public final CameraEpoxyModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
    // onMutation lets Epoxy reject the change if the model was already added to a controller.
    onMutation();
    // The model click listener is wrapped so it can be set as a plain View.OnClickListener, and
    // passing null clears it.
    this.clickListener = clickListener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(clickListener);
    return this;
  }

  public final CameraEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
