/*
 * Epoxy model that shows one AddColorItemView in a list and keeps the view's click listener in
 * step with the model's clickListener. The controller adds it through addTo, which also runs
 * Epoxy's debug validation. handlePreBind and handlePostBind then check that the model was not
 * changed after it was added or while it was being bound. onItemClick reports each change through
 * onMutation so those checks can see it. bind sets the listener, the diffing bind overload resets
 * it only when the listener goes from null to set or back, and unbind clears it.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddColorItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Set through onItemClick. equals and hashCode look only at whether it is null, not at which
     * listener it holds, so replacing one non-null listener with another counts as no change.
     */
    public View.OnClickListener clickListener;

    @Override 
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override 
    public final void bind(Object obj) {
        ((AddColorItemView) obj).setClickListener(this.clickListener);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        AddColorItemView addColorItemView = (AddColorItemView) obj;
        // A previous model of another class gives nothing to compare against, so the listener is
        // always pushed to the view.
        if (!(previouslyBoundModel instanceof AddColorItemModel)) {
            addColorItemView.setClickListener(this.clickListener);
            return;
        }
        AddColorItemModel addColorItemModel = (AddColorItemModel) previouslyBoundModel;
        View.OnClickListener onClickListener = this.clickListener;
        // Only a switch between null and non-null is acted on, to match equals. For example, a new
        // non-null listener replacing an old non-null one leaves the view's listener as it was.
        if ((onClickListener == null) != (addColorItemModel.clickListener == null)) {
            addColorItemView.setClickListener(onClickListener);
        }
    }

    @Override 
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AddColorItemView addColorItemView = new AddColorItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height, so the item takes the size of its own
        // content.
        addColorItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return addColorItemView;
    }

    @Override 
    public final boolean equals(Object obj) {
        // The classes must match exactly, so an instance of a subclass never compares equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AddColorItemModel addColorItemModel = (AddColorItemModel) obj;
        addColorItemModel.getClass();
        return (this.clickListener == null) == (addColorItemModel.clickListener == null);
    }

    @Override 
    public final int getDefaultLayout() {
        // buildView creates the view in code, so there is no layout resource id to return, and any
        // caller asking for one gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override 
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override 
    public final int getViewType() {
        return 0;
    }

    @Override 
    public final void handlePostBind(Object obj, int position) {
        AddColorItemView addColorItemView = (AddColorItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // After binding, the view's own clickListener field is installed as its platform
        // OnClickListener.
        addColorItemView.setOnClickListener(addColorItemView.clickListener);
    }

    @Override 
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        ((AddColorItemView) obj).getClass();
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override 
    public final int hashCode() {
        // A listener adds 1 and no listener adds 0. For example, a super hash of 2 with a listener
        // set gives 2 * 28629151 + 1 = 57258303.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    @Override 
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override 
    public final String toString() {
        return "AddColorItemViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clearing the listener keeps a recycled view from running the click action of the model it
     * showed last.
     */
    @Override 
    public final void unbind(Object obj) {
        ((AddColorItemView) obj).setClickListener(null);
    }

    public final AddColorItemModel onItemClick(View.OnClickListener clickListener) {
        // onMutation runs before the field changes, so Epoxy's mutation check sees the model as it
        // was when it was added.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
