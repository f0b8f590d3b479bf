/*
 * Epoxy model for one SkyBackgroundItemView: it carries a photo background, selected and loading
 * flags and a click listener, and compares by those values so Epoxy can diff lists. Binding runs
 * in order: handlePreBind validates the model, bind copies values onto the view (all of them, or
 * only the changed ones when a previously bound model is given), then handlePostBind validates
 * again and calls updateUi to redraw. The view is built in code, so there is no layout resource,
 * and unbind drops the click listener.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import ixvelio.app.remove.data.PhotoBackground;

import kotlin.jvm.internal.Intrinsics;

public final class SkyBackgroundItemViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 0 marks that a photo background was supplied; addTo rejects the model when it is clear.
     */
    public final BitSet requiredFields = new BitSet(4);
    public PhotoBackground photoBackground;
    public boolean itemSelected = false;
    public boolean loading = false;
    /**
     * Only whether it is null matters in equals, hashCode and the diffing bind.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void bind(Object obj) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) obj;
        // Copies every value without comparing; used when there is no previous model to diff
        // against.
        skyBackgroundItemView.setClickListener(this.clickListener);
        skyBackgroundItemView.setLoading(this.loading);
        skyBackgroundItemView.setItemSelected(this.itemSelected);
        skyBackgroundItemView.setPhotoBackground(this.photoBackground);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) obj;
        // If the previous model is of another type, nothing can be compared, so every value is
        // pushed.
        if (!(epoxyModel instanceof SkyBackgroundItemViewModel)) {
            skyBackgroundItemView.setClickListener(this.clickListener);
            skyBackgroundItemView.setLoading(this.loading);
            skyBackgroundItemView.setItemSelected(this.itemSelected);
            skyBackgroundItemView.setPhotoBackground(this.photoBackground);
            return;
        }
        // Only push the properties that differ from the previously bound model.
        SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel) epoxyModel;
        // Only presence is compared, so replacing one non-null listener with another does not
        // reach the view here.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            skyBackgroundItemView.setClickListener(this.clickListener);
        }
        boolean loading = this.loading;
        if (loading != that.loading) {
            skyBackgroundItemView.setLoading(loading);
        }
        boolean itemSelected = this.itemSelected;
        if (itemSelected != that.itemSelected) {
            skyBackgroundItemView.setItemSelected(itemSelected);
        }
        PhotoBackground photoBackground = this.photoBackground;
        PhotoBackground photoBackground2 = that.photoBackground;
        // Null-safe comparison: if both backgrounds are equal or both are null, the method returns
        // without touching the view. For example, this = A and previous = A returns early.
        if (photoBackground != null) {
            if (photoBackground.equals(photoBackground2)) {
                return;
            }
        } else if (photoBackground2 == null) {
            return;
        }
        // Reached when the backgrounds differ or exactly one of them is null.
        skyBackgroundItemView.setPhotoBackground(this.photoBackground);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        SkyBackgroundItemView skyBackgroundItemView = new SkyBackgroundItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height.
        skyBackgroundItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return skyBackgroundItemView;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SkyBackgroundItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel) o;
        that.getClass();
        PhotoBackground photoBackground = this.photoBackground;
        PhotoBackground photoBackground2 = that.photoBackground;
        if (photoBackground != null) {
            if (!photoBackground.equals(photoBackground2)) {
                return false;
            }
        } else if (photoBackground2 != null) {
            return false;
        }
        // The flags and listener presence must also match, which keeps equals in line with
        // hashCode.
        if (this.itemSelected != that.itemSelected) {
            return false;
        }
        if (this.loading != that.loading) {
            return false;
        }
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // Always throws, because buildView creates the view in code and no layout id exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item take a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        SkyBackgroundItemView view = (SkyBackgroundItemView) obj;
        // Fails if the model changed while bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after every bind, including partial ones, so the view redraws from all of its
        // stored values rather than only the changed ones.
        view.updateUi();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        SkyBackgroundItemView view = (SkyBackgroundItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields that equals compares, with the listener counted only by presence,
        // so equal models hash the same.
        int hashCode = super.hashCode() * 28629151;
        PhotoBackground photoBackground = this.photoBackground;
        return (((((((hashCode + (photoBackground != null ? photoBackground.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.loading ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0));
    }

    @Override
    public final EpoxyModel id(long j) {
        // Returns this so id calls can be chained on this model type.
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "SkyBackgroundItemViewModel_{photoBackground_PhotoBackground=" + this.photoBackground + ", itemSelected_Boolean=" + this.itemSelected + ", loading_Boolean=" + this.loading + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clearing the listener on unbind stops a recycled view from calling back through this model's
     * listener.
     */
    @Override
    public final void unbind(Object obj) {
        ((SkyBackgroundItemView) obj).setClickListener(null);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The model is added first and validated, and only then is the photo background
        // requirement checked, so a missing value throws after adding.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoBackground");
        }
    }
}
