/*
 * Epoxy model that shows one AddPhotoItemView, sized to its content, and keeps the view's click
 * listener matching the model's clickListener. addTo adds the model to the controller with Epoxy's
 * debug validation. handlePreBind and handlePostBind check that the model did not change after it
 * was added or during bind. onItemClick records each change through onMutation and returns the
 * model for chaining. bind sets the listener, the diffing bind overload acts only on a change
 * between null and non-null, and unbind sets it to null.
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

public final class AddPhotoItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Compared only by null-ness in equals, hashCode and the diffing bind, so the identity of a
     * non-null listener never triggers a rebind.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object obj) {
        ((AddPhotoItemView) obj).setClickListener(this.clickListener);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        AddPhotoItemView addPhotoItemView = (AddPhotoItemView) obj;
        // A previous model of another type cannot be diffed, so the current listener is applied
        // outright.
        if (!(previouslyBoundModel instanceof AddPhotoItemModel)) {
            addPhotoItemView.setClickListener(this.clickListener);
            return;
        }
        AddPhotoItemModel addPhotoItemModel = (AddPhotoItemModel) previouslyBoundModel;
        View.OnClickListener onClickListener = this.clickListener;
        // The view is updated only if exactly one of the old and new listeners is null. For
        // example, old null and new set pushes the new one, while two set listeners push nothing.
        if ((onClickListener == null) != (addPhotoItemModel.clickListener == null)) {
            addPhotoItemView.setClickListener(onClickListener);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AddPhotoItemView addPhotoItemView = new AddPhotoItemView(context, null);
        // -2 is WRAP_CONTENT in both directions, so the item keeps its content's size.
        addPhotoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return addPhotoItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        // An exact class match is needed, and null returns false before the identity check is
        // reached.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AddPhotoItemModel addPhotoItemModel = (AddPhotoItemModel) obj;
        addPhotoItemModel.getClass();
        return (this.clickListener == null) == (addPhotoItemModel.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource, and this always
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The full span count makes the item occupy a whole grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        AddPhotoItemView addPhotoItemView = (AddPhotoItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view's clickListener field is installed as its OnClickListener once binding is done.
        addPhotoItemView.setOnClickListener(addPhotoItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        ((AddPhotoItemView) obj).getClass();
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // The listener adds 1 when set and 0 when null. For example, a super hash of 3 with a
        // listener set gives 3 * 28629151 + 1 = 85887454.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AddPhotoItemViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Nulling the listener stops a recycled view from running the previous model's click action.
     */
    @Override
    public final void unbind(Object obj) {
        ((AddPhotoItemView) obj).setClickListener(null);
    }

    public final AddPhotoItemModel onItemClick(View.OnClickListener clickListener) {
        // onMutation runs first so Epoxy can check the change before the field is overwritten.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
